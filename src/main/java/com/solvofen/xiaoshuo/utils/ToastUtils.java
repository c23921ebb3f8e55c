package com.solvofen.xiaoshuo.utils;

import android.widget.Toast;

/**
 * Toasts on the application context. showSingleToast cancels the toast it showed before, so quick
 * repeats replace each other; setGravity applies to the toasts shown after it.
 */
public class ToastUtils {

    private static Toast sSingleToast;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showToast(String msg) {
        show(Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT));
    }

    public static void showShort(String msg) {
        showToast(msg);
    }

    public static void showLongToast(String msg) {
        show(Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_LONG));
    }

    public static void showSingleToast(String msg) {
        if (sSingleToast != null) {
            sSingleToast.cancel();
        }
        sSingleToast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        show(sSingleToast);
    }

    private static void show(Toast toast) {
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}
