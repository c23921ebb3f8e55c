package com.solvofen.xiaoshuo.common;

/**
 * Splash ad events, delivered on the main thread.
 */
public interface AdSplashCallback<T> {
    void onTimeout();

    void onAdDataSuccess(T ad);

    void onError(String message);

    void onAdClicked();

    void onAdSkip();

    void onAdTimeOver();
}
