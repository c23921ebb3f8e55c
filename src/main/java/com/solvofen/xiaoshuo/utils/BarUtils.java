package com.solvofen.xiaoshuo.utils;

import android.app.Activity;

/**
 * Status-bar light mode: a light bar with dark icons.
 */
public class BarUtils {

    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        StatusBarTextUtils.setLightStatusBar(activity, isLightMode);
    }
}
