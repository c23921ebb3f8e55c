package com.solvofen.xiaoshuo.api.support;

import com.solvofen.xiaoshuo.utils.AppLog;

/**
 * Where LoggingInterceptor writes: the app log.
 */
public class Logger {

    public void log(String message) {
        AppLog.d("http", message);
    }
}
