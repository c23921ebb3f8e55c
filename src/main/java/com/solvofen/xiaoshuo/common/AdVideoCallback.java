package com.solvofen.xiaoshuo.common;

/**
 * Reward-video events, delivered on the main thread. onVideoComplete comes when the reward is
 * verified.
 */
public interface AdVideoCallback<T> extends AdCallback<T> {
    void onShow();

    void onDownloading();

    void onDownloaded();

    void onInstalled();

    void onAdClicked();

    void onVideoComplete();

    void onAdClose();
}
