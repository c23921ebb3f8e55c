// Stand-in for the Pangle (CSJ) ad SDK: a reward video that plays out at once; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A loaded reward video.
 */
public interface TTRewardVideoAd {

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    /**
     * Plays the video. The stand-in plays none: at once it calls the listener's onAdShow,
     * onVideoComplete, onRewardVerify and onAdClose, in that order.
     */
    void showRewardVideoAd(Activity activity);

    /**
     * Events of a shown reward video.
     */
    interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }
}
