/*
 * Shows or hides the status and navigation bars by changing system UI flags on the activity's
 * decor view. Each call reads the current flags and only adds or clears its own bits, so calls for
 * the two bars combine.
 */
package com.solvofen.xiaoshuo.ui.read.util.readTools;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the status and navigation bars over the reading page.
 */
public class SystemBarUtils {

    public static void showUnStableStatusBar(Activity activity) {
        clearFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableNavBar(Activity activity) {
        clearFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static void hideStableStatusBar(Activity activity) {
        // The show method clears only FULLSCREEN, so LAYOUT_STABLE and LAYOUT_FULLSCREEN stay set
        // and content keeps laying out behind the status bar.
        addFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        // Showing the bar again clears only HIDE_NAVIGATION; the layout and IMMERSIVE_STICKY bits
        // stay set.
        addFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void addFlag(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlag(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }
}
