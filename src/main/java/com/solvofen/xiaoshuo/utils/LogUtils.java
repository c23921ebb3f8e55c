package com.solvofen.xiaoshuo.utils;

/**
 * Error logging used by the reader; it writes through AppLog.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        AppLog.e(tag, msg);
    }

    public static void e(String msg) {
        AppLog.e(msg);
    }
}
