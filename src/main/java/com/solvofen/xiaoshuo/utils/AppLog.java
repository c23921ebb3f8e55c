package com.solvofen.xiaoshuo.utils;

import android.util.Log;

/**
 * The app's log calls; a null message is logged as "null".
 */
public class AppLog {

    private static final String TAG = "xiaoshuo";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
