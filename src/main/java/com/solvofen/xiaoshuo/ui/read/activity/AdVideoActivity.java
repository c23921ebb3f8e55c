/*
 * Reward-video screen started for a result. initDatas sets RESULT_CANCELED first and loads the
 * video through AdManager, and the ad callbacks decide the rest. A load error shows a toast and
 * finishes. A completed video sets mRewarded and adds free time of the kind isRead picks. Closing
 * the ad sets the final result from mRewarded. The title extra is only shown in the layout.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.common.AdVideoCallback;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.utils.ToastUtils;

/**
 * Plays a reward video. A verified reward grants an hour without ads (isRead) or of listening
 * without a video, and answers RESULT_OK; anything else answers RESULT_CANCELED.
 */
public class AdVideoActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_IS_READ = "isRead";

    /**
     * False until onVideoComplete runs; read when the ad closes.
     */
    private boolean mRewarded;

    public static void startActivity(Activity activity, String title, int requestCode, boolean isRead) {
        activity.startActivityForResult(new Intent(activity, AdVideoActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_IS_READ, isRead), requestCode);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_ad_video_layout;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        // Set before loading so that every early exit, such as a load error or leaving before the
        // ad closes, answers RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // A missing extra counts as reading, so reading free time is granted.
        final boolean isRead = getIntent().getBooleanExtra(EXTRA_IS_READ, true);
        AdManager.getInstance().loadAdVideo(new AdVideoCallback<TTRewardVideoAd>() {
            @Override
            public void onAdDataSuccess(TTRewardVideoAd ad) {
                ad.showRewardVideoAd(AdVideoActivity.this);
            }

            @Override
            public void onError() {
                ToastUtils.showToast(getString(R.string.ac_ad_video_fail));
                finish();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onDownloading() {
            }

            @Override
            public void onDownloaded() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onVideoComplete() {
                mRewarded = true;
                if (isRead) {
                    // Free time is added when the video completes, before the ad closes, so it
                    // stays granted even if the caller never reads the result.
                    AdManager.getInstance().refreshFreeTime(ADConstants.FREE_AD_HOUR_TIMES);
                } else {
                    AdManager.getInstance().refreshSpeechTime(ADConstants.FREE_AD_HOUR_TIMES);
                }
            }

            @Override
            public void onAdClose() {
                // Example: closing after onVideoComplete gives RESULT_OK; closing before it gives
                // RESULT_CANCELED.
                setResult(mRewarded ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void configViews() {
        TextView title = findViewById(R.id.tv_ad_video_title);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
    }
}
