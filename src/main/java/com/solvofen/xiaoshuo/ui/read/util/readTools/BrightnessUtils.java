/*
 * Sets the reader window's brightness through its layout params, either to a fixed 0..255 level or
 * back to following the system.
 */
package com.solvofen.xiaoshuo.ui.read.util.readTools;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window brightness of the reader.
 */
public class BrightnessUtils {

    /**
     * @param brightness 0..255
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps the value to 1..255 and scales it to the window's 0..1 range, e.g. 0 becomes
        // 1/255 ≈ 0.004 and 300 becomes 1.0.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Lets the window follow the system brightness again.
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
