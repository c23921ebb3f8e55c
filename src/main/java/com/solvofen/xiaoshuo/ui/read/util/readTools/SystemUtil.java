package com.solvofen.xiaoshuo.ui.read.util.readTools;

import android.content.Context;
import android.provider.Settings;

/**
 * System settings the reader reads.
 */
public class SystemUtil {

    /**
     * The screen-off timeout in milliseconds.
     */
    public static int getScreenOffTime(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }
}
