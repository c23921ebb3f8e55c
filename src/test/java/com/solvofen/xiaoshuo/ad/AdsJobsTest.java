package com.solvofen.xiaoshuo.ad;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ad.contract.AppAdsContract;
import com.solvofen.xiaoshuo.ad.enums.AdAction;
import com.solvofen.xiaoshuo.ad.enums.AdDownloadStatus;
import com.solvofen.xiaoshuo.ad.enums.AdType;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.common.AdCallback;
import com.solvofen.xiaoshuo.common.AdSplashCallback;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.ui.read.activity.AdVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad jobs: display ads answer no ad, a reward video answers RESULT_OK, ad events reach the
 * server, and the ad settings come from the server.
 */
public class AdsJobsTest extends AppTestBase {

    /** Collects what each display-ad load answered. */
    private final List<String> mAnswers = new ArrayList<>();

    private <T> AdCallback<T> answer(String name) {
        return new AdCallback<T>() {
            @Override
            public void onAdDataSuccess(T data) {
                mAnswers.add(name + " ad");
            }

            @Override
            public void onError() {
                mAnswers.add(name + " none");
            }
        };
    }

    @Test
    public void displayAdsAnswerNoAdSoTheCallerGoesOn() {
        AdManager.getInstance().loadSplashAd(new AdSplashCallback<TTSplashAd>() {
            @Override
            public void onTimeout() {
                mAnswers.add("splash timeout");
            }

            @Override
            public void onAdDataSuccess(TTSplashAd ad) {
                mAnswers.add("splash ad");
            }

            @Override
            public void onError(String s) {
                mAnswers.add("splash none");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdTimeOver() {
            }
        });
        AdManager.getInstance().loadListAd("feed", this.<List<TTFeedAd>>answer("feed"));
        AdManager.getInstance().loadGDT_RenderAD("GDT_LIU_POSITION_ID", 1, this.<List<NativeUnifiedADData>>answer("gdt"));
        AdManager.getInstance().loadBannerAd(this.<List<TTNativeAd>>answer("banner"));

        waitUntil(() -> mAnswers.size() == 4);
        assertEquals("[splash none, feed none, gdt none, banner none]", mAnswers.toString());
    }

    @Test
    public void rewardVideoStartedForTheReaderAnswersOkAndFreesAds() {
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoActivity.startActivity(reader, "看视频免广告", 102, true);
        Intent started = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertFalse(AdManager.getInstance().isFreeAd());

        ActivityController<AdVideoActivity> video = Robolectric.buildActivity(AdVideoActivity.class, started).setup();
        waitUntil(() -> video.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(video.get()).getResultCode());
        assertTrue(AdManager.getInstance().isFreeAd());
    }

    @Test
    public void postAdsRecordReachesTheServer() {
        int before = server().countReports("postAdsRecord", "CLICK");
        AdManager.getInstance().postAdsRecord("7060628900224505", AdType.BANNER, AdAction.CLICK, AdDownloadStatus.STATELESS);
        waitUntil(() -> server().countReports("postAdsRecord", "CLICK") == before + 1);
    }

    @Test
    public void adsPresenterHandsTheServersSettingsToItsView() {
        List<Map<String, String>> got = new ArrayList<>();
        AdsPresenter presenter = new AdsPresenter(ReaderApplication.getsInstance().getAppComponent().getReaderApi());
        presenter.attachView(new AppAdsContract.View() {
            @Override
            public void refreshAdsOperation(Map<String, String> adsMap) {
                got.add(adsMap);
            }

            @Override
            public void showError() {
            }

            @Override
            public void complete() {
            }

            @Override
            public void showDialog() {
            }
        });
        presenter.getAdsOperation();
        waitUntil(() -> !got.isEmpty());

        Map<String, String> ads = got.get(0);
        assertEquals("true", ads.get(AdType.getStringType(AdType.VIDEO)));
        assertEquals("false", ads.get(AdType.getStringType(AdType.SPLASH)));
        assertEquals("5:5", ads.get("2-source"));
        presenter.detachView();
    }
}
