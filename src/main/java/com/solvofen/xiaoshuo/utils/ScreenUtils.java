/*
 * Reads screen metrics from the application's resources, so the values follow the app-wide display
 * metrics rather than any one window. System bar heights are looked up by their framework dimen
 * names and come back as 0 when the platform defines no such resource.
 */
package com.solvofen.xiaoshuo.utils;

import android.content.res.Resources;

/**
 * Screen sizes and dp conversion, from the application's resources.
 */
public class ScreenUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, giving 5, where plain truncation would give 4.
        return (int) (dp * AppUtils.getResource().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return AppUtils.getResource().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources res = AppUtils.getResource();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
