/*
 * setTopViewMargin makes the window draw a transparent status bar over its content, then adds the
 * status-bar height to the given view's top margin so the view clears the bar.
 */
package com.solvofen.xiaoshuo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screens with their own coloured header: the status bar becomes transparent over the content,
 * and the header is pushed down by the status-bar (notch) height.
 */
public class AndroidLiuHaiUtils {

    public static void setTopViewMargin(Activity activity, View view) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // From API 21 the bar colour is set directly, which works only with the translucent flag
        // cleared and bar backgrounds drawn. Earlier versions use the translucent flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The height is added, not assigned, so calling this twice on one view doubles the shift.
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        params.topMargin += ScreenUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
