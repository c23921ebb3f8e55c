/*
 * Wraps the TTAdNative and NativeUnifiedAD loaders. Each load method turns the SDK's listener
 * calls into the app's callback interfaces, and the splash load also records shows and clicks with
 * postAdsRecord. TTAdNative is created lazily from the application context and dropped by
 * destroyAdNative, after which the next load creates it again. The ad-free and free-listening
 * windows are stored end times compared with the clock, and addTime extends them. A main-looper
 * Handler repeats mPolling until destroy removes it.
 */
package com.solvofen.xiaoshuo.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ad.enums.AdAction;
import com.solvofen.xiaoshuo.ad.enums.AdDownloadStatus;
import com.solvofen.xiaoshuo.ad.enums.AdType;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.common.AdCallback;
import com.solvofen.xiaoshuo.common.AdSplashCallback;
import com.solvofen.xiaoshuo.common.AdVideoCallback;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Loads ads through the ad SDKs, records ad events on the server and keeps the ad-free and
 * free-listening times (end times in ms, in the settings). Every callback comes once, on the main
 * thread; a success always carries at least one ad.
 */
public class AdManager {

    private static final AdManager sInstance = new AdManager();

    /**
     * Bound to the main looper, so mPolling and the events it posts run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TTAdNative mTTAdNative;
    private NativeUnifiedAD mNativeUnifiedAD;

    /**
     * Asks the home screen to fetch the ad settings again, every SWITCH_SPLASH_AD_GAPTIME.
     */
    private final Runnable mPolling = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new BaseEvent<>(Event.REFRESH_AD_SWITCH, null));
            // Reposts itself, so polling goes on until destroy removes the pending run.
            // startPolling removes it too, but then schedules it again.
            mHandler.postDelayed(this, ADConstants.SWITCH_SPLASH_AD_GAPTIME);
        }
    };

    public static AdManager getInstance() {
        return sInstance;
    }

    private AdManager() {
    }

    private TTAdNative getTTAdNative() {
        // Created on first use, and again after destroyAdNative has set it to null. The check is
        // not locked.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppUtils.getAppContext());
        }
        return mTTAdNative;
    }

    private static AdSlot slot(String codeId) {
        // Every TTAdNative request asks for one ad and passes 1080x1920 as the accepted image
        // size. The NativeUnifiedAD load does not use this slot and takes its own count.
        return new AdSlot.Builder().setCodeId(codeId).setAdCount(1).setImageAcceptedSize(1080, 1920).build();
    }

    /**
     * CSJ splash; the stored splash time (seconds, 4 by default) is the load timeout.
     */
    public void loadSplashAd(final AdSplashCallback<TTSplashAd> callback) {
        final String codeId = ADConstants.getCSJSplashID();
        // The stored value is in seconds, so the default 4 gives a 4000 ms timeout, passed as the
        // last argument of loadSplashAd.
        int timeout = SharedPreferencesUtil.getInstance().getInt(ADConstants.AD_SPLASH_TIME, 4) * 1000;
        getTTAdNative().loadSplashAd(slot(codeId), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(message);
            }

            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null splash is reported as onError, so onAdDataSuccess is reached only with an
                // ad.
                if (ad == null) {
                    callback.onError("no ad");
                    return;
                }
                // The interaction listener is attached before the ad reaches the caller, who then
                // shows it.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and shows are recorded on the server with the splash code id.
                        // Skips and time-over are only passed on to the caller.
                        postAdsRecord(codeId, AdType.SPLASH, AdAction.CLICK, AdDownloadStatus.STATELESS);
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        postAdsRecord(codeId, AdType.SPLASH, AdAction.SHOW, AdDownloadStatus.STATELESS);
                    }

                    @Override
                    public void onAdSkip() {
                        callback.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        callback.onAdTimeOver();
                    }
                });
                callback.onAdDataSuccess(ad);
            }
        }, timeout);
    }

    /**
     * CSJ feed ads for the reader's pages.
     */
    public void loadListAd(String codeId, final AdCallback<List<TTFeedAd>> callback) {
        getTTAdNative().loadFeedAd(slot(codeId), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's error code and message are not passed on.
                callback.onError();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                deliver(ads, callback);
            }
        });
    }

    /**
     * GDT self-rendered ads; posKey "GDT_LAST_POSITION_ID" is the chapter-end position, any other
     * the in-page one.
     */
    public void loadGDT_RenderAD(String posKey, int count, final AdCallback<List<NativeUnifiedADData>> callback) {
        // The position is chosen by a string compare: the key "GDT_LAST_POSITION_ID" gives
        // getGDT_NativeAdId, and anything else, null included, gives getGDT_LiuAdId.
        String posId = "GDT_LAST_POSITION_ID".equals(posKey) ? ADConstants.getGDT_NativeAdId() : ADConstants.getGDT_LiuAdId();
        // Each call builds a new loader that replaces mNativeUnifiedAD. count is the number of ads
        // that loadData requests.
        mNativeUnifiedAD = new NativeUnifiedAD(AppUtils.getAppContext(), ADConstants.getAppID(), posId,
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> ads) {
                        deliver(ads, callback);
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        callback.onError();
                    }
                });
        mNativeUnifiedAD.loadData(count);
    }

    /**
     * CSJ native ad for the reader's bottom banner.
     */
    public void loadBannerAd(final AdCallback<List<TTNativeAd>> callback) {
        getTTAdNative().loadNativeAd(slot(ADConstants.getCSReadBannerID()), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError();
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                deliver(ads, callback);
            }
        });
    }

    private static <T> void deliver(List<T> ads, AdCallback<List<T>> callback) {
        // Null and empty lists are both reported as onError. All three list loads use this method.
        if (ads == null || ads.isEmpty()) {
            callback.onError();
        } else {
            callback.onAdDataSuccess(ads);
        }
    }

    public void loadAdVideo(AdVideoCallback<TTRewardVideoAd> callback) {
        // Uses the default reward-video code id from ADConstants.
        loadAdVideo(ADConstants.getCSJVideoID(), callback);
    }

    /**
     * CSJ reward video. The callback's onVideoComplete comes when the SDK verifies the reward.
     */
    public void loadAdVideo(String adId, final AdVideoCallback<TTRewardVideoAd> callback) {
        getTTAdNative().loadRewardVideoAd(slot(adId), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad == null) {
                    callback.onError();
                    return;
                }
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callback.onShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        callback.onAdClicked();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // When rewardVerify is false, nothing is passed on to the caller.
                        if (rewardVerify) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }
                });
                // App downloads started from the ad report active, finished and installed to the
                // caller. Idle, paused and failed are ignored.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        callback.onDownloading();
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        callback.onDownloaded();
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        callback.onInstalled();
                    }
                });
                // Success comes only after both listeners are set on the ad.
                callback.onAdDataSuccess(ad);
            }

            // Caching is not reported, so the caller may show the ad as soon as onAdDataSuccess
            // arrives.
            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Sends one ad event to the server; the answer is not used.
     */
    public void postAdsRecord(String posId, AdType adType, AdAction action, AdDownloadStatus status) {
        // The request runs on the io scheduler with the current user's token. Both handlers are
        // empty, so a failure is ignored and nothing is retried.
        ReaderApplication.getsInstance().getAppComponent().getReaderApi()
                .postAdsRecord(UserManager.getInstance().getToken(AppUtils.getAppContext()), posId,
                        AdType.getStringType(adType), action.name(), status.name())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                });
    }

    public boolean isFreeAd() {
        // The stored end time defaults to 0, so with nothing stored this is false.
        return SharedPreferencesUtil.getInstance().getLong(Constant.FREE_AD_TIMES, 0) > System.currentTimeMillis();
    }

    public boolean isSpeech() {
        // This works the same way as isFreeAd, but on the free-listening end time.
        return SharedPreferencesUtil.getInstance().getLong(Constant.FREE_SPEECH_TIMES, 0) > System.currentTimeMillis();
    }

    /**
     * Adds seconds of ad-free reading, from now or from the end of the time left.
     */
    public void refreshFreeTime(long seconds) {
        addTime(Constant.FREE_AD_TIMES, seconds);
    }

    /**
     * Adds seconds of listening without a video first.
     */
    public void refreshSpeechTime(long seconds) {
        addTime(Constant.FREE_SPEECH_TIMES, seconds);
    }

    private void addTime(String key, long seconds) {
        // The new time is added to whichever is later, now or the stored end. With 600 s left,
        // adding 1800 s ends the window 2400 s from now. After it has expired, the same call ends
        // it 1800 s from now.
        long start = Math.max(System.currentTimeMillis(), SharedPreferencesUtil.getInstance().getLong(key, 0));
        // Seconds are stored as milliseconds. A negative value shortens the window.
        SharedPreferencesUtil.getInstance().putLong(key, start + seconds * 1000);
    }

    public void startPolling() {
        // Removing first keeps only one pending run, however often this is called. The first poll
        // comes one full gap later.
        mHandler.removeCallbacks(mPolling);
        mHandler.postDelayed(mPolling, ADConstants.SWITCH_SPLASH_AD_GAPTIME);
    }

    public void destroy() {
        mHandler.removeCallbacks(mPolling);
    }

    public void destroyAdNative() {
        // Only the references are dropped; the next load builds new loaders.
        mNativeUnifiedAD = null;
        mTTAdNative = null;
    }
}
