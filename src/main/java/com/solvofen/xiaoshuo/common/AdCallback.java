package com.solvofen.xiaoshuo.common;

/**
 * Result of an ad load, delivered once on the main thread.
 */
public interface AdCallback<T> {
    void onAdDataSuccess(T data);

    void onError();
}
