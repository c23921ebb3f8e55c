/*
 * Chooses per call from the current level. At NONE the request passes straight on. BASIC adds a
 * request line and a reply line with the elapsed milliseconds. BODY also logs both header sets and
 * the reply body. The level is volatile, so a setLevel call from another thread is seen by later
 * calls.
 */
package com.solvofen.xiaoshuo.api.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call to the Logger: the request and answer lines, with the headers and the answer
 * body at BODY.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, BODY }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public LoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level == Level.BODY) {
            logger.log(request.headers().toString());
        }
        // Covers the whole rest of the chain, network included. Dividing the nanoTime difference
        // by 1000000 truncates, so 2,499,999 ns logs as 2ms.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        if (level == Level.BODY) {
            logger.log(response.headers().toString());
            // peekBody reads a copy without consuming the body, so the caller can still read the
            // returned response. Long.MAX_VALUE lifts the size cap, so the whole body is held in
            // memory.
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
