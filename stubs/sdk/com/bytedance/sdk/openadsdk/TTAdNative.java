// Stand-in for the Pangle (CSJ) ad SDK: ad loader that answers no ad, except a reward video that plays out at once; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Loads ads. Splash, feed and native (banner) loads answer no ad: the listener's onError is
 * posted on the main looper. A reward video load posts onRewardVideoAdLoad, then
 * onRewardVideoCached, with a {@link TTRewardVideoAd}.
 */
public class TTAdNative {

    /** Error code of a load that found no ad. */
    static final int NO_AD = 20001;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mHandler.post(() -> listener.onError(NO_AD, "没有广告"));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        mHandler.post(() -> listener.onError(NO_AD, "没有广告"));
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        mHandler.post(() -> listener.onError(NO_AD, "没有广告"));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd() {
            private TTRewardVideoAd.RewardAdInteractionListener mListener;

            @Override
            public void setRewardAdInteractionListener(TTRewardVideoAd.RewardAdInteractionListener l) {
                mListener = l;
            }

            @Override
            public void setDownloadListener(TTAppDownloadListener l) {
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                if (mListener != null) {
                    mListener.onAdShow();
                    mListener.onVideoComplete();
                    mListener.onRewardVerify(true, 1, "奖励");
                    mListener.onAdClose();
                }
            }
        };
        mHandler.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
