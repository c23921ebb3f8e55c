/*
 * Launch screen that holds startup until three permissions are granted, then either moves a first
 * install on after two seconds or shows an open-screen ad before opening the main screen. onCreate
 * calls checkPermission, which cycles through an explanatory dialog, the system request,
 * onRequestPermissionsResult and possibly this app's settings page until all are granted, and only
 * then calls initView. initView creates the presenter that every later report uses and schedules
 * either goHome or loadSplashAd. loadSplashAd picks the CSJ or GDT network from a stored ratio and
 * a stored counter, and each network's callbacks end in goHome; the GDT ones get there through the
 * canJump handshake with onPause and onResume.
 */
package com.solvofen.xiaoshuo.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ad.enums.AdAction;
import com.solvofen.xiaoshuo.ad.enums.AdDownloadStatus;
import com.solvofen.xiaoshuo.ad.enums.AdType;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.common.AdSplashCallback;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.dialog.CheckPremissionDialog;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteNewActivity;
import com.solvofen.xiaoshuo.ui.main.contract.SplashContract;
import com.solvofen.xiaoshuo.ui.main.fragment.GuideFourFragment;
import com.solvofen.xiaoshuo.ui.main.fragment.GuideOneFragment;
import com.solvofen.xiaoshuo.ui.main.fragment.GuideThreeFragment;
import com.solvofen.xiaoshuo.ui.main.fragment.GuideTwoFragment;
import com.solvofen.xiaoshuo.ui.main.presenter.SplashPresenter;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.IMEUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */

public class SplashActivity extends AppCompatActivity implements SplashADListener, SplashContract.View {
    @Bind(R.id.splash_container)
    FrameLayout container;
    @Bind(R.id.skip_view)
    TextView skipView;
    @Bind(R.id.splash_holder)
    ImageView splashHolder;
    @Bind(R.id.app_logo)
    ImageView appLogo;

    /**
     * Created only in initView, after permissions pass; goHome and every ad callback read bookApi
     * and the subscription from it, so none of them may run before initView.
     */
    SplashPresenter mPresenter;
    /**
     * Filled by onADTick with the remaining whole seconds, so 5 gives "5s|跳过".
     */
    private static final String SKIP_TEXT = "%ds|跳过";
    private String TAG = "SplashActivity";
    /**
     * Handshake between the pause/resume callbacks and onADDismissed: it is false while the screen
     * is paused, so a dismissal that arrives then only arms it, and onResume performs the jump.
     */
    public boolean canJump = false;
    private boolean mIsShow = false;
    /**
     * Read once in onCreate from "first_install" (true when absent); it chooses between the 2 s
     * first-run path and the ad path in initView, and picks the destination in goHome.
     */
    private boolean isFirst;
    private final int REQ_READ_CODE = 1009;
    private final int REQ_SETTING_CODE = 1019;
    /**
     * All three are requested together, even when only some of them are missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Filled with the ungranted permissions in checkPermission; only its size is used there.
     */
    List<String> mPermissionList = new ArrayList<>();


    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppUtils.isFirstOpen reports true, the activity stops here with no layout set and
        // no permission check.
        if (AppUtils.isFirstOpen(this)) {
            return;
        }
        isFirst = SharedPreferencesUtil.getInstance().getBoolean("first_install", true);
        setContentView(R.layout.ac_splash_layout);
        ButterKnife.bind(this);
        checkPermission();
        SharedPreferencesUtil.getInstance().putInt("index", 0);


    }

    private void initView() {
        mPresenter = new SplashPresenter(ReaderApplication.getsInstance().getAppComponent().getReaderApi());
        mPresenter.attachView(this);
        //上报打开
        ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "open");
        // Text from IMEUtils.getCopy is stored as the invite code only on a first install; on
        // later launches any stored code is removed.
        String mInviteCode = IMEUtils.getCopy(this);
        if (!TextUtils.isEmpty(mInviteCode)) {
            AppLog.e(TAG, mInviteCode);
        }
        // The delays count from initView, which may run long after onCreate if permission dialogs
        // came first; a first install skips ads entirely.
        if (isFirst) {
            SharedPreferencesUtil.getInstance().putString("invite_code", mInviteCode);
            mPresenter.initDeviceData();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goHome();
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //加载开屏广告
                    loadSplashAd();
                }
            }, 1000);
            SharedPreferencesUtil.getInstance().remove("invite_code");
        }
    }

    /**
     * 权限检测
     */
    private void checkPermission() {
        // Below API 23, permissions are granted at install time, so startup proceeds directly.
        if (Build.VERSION.SDK_INT < 23) {
            AppLog.d(TAG, "当前版本不需要动态申请权限");
            initView();
            return;
        }
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The first time anything is missing, the explanatory dialog is shown and its confirm
            // button calls back here; dialogIsShow is true by then, so the system request is made.
            // Later calls, such as after returning from settings, go straight to the request.
            if (dialogIsShow) {
                ActivityCompat.requestPermissions(this, permissions, REQ_READ_CODE);
            } else {
                showPermissionDialog(false);
            }
            dialogIsShow = true;
        } else {
            AppLog.d(TAG, "权限全部申请了1");
            initView();
            //说明权限都已经通过，可以做你想做的事情去
        }
    }

    private boolean dialogIsShow = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (REQ_READ_CODE == requestCode) {
            boolean anyDenied = false;
            // The loop is bounded by grantResults but tests each permission's current state rather
            // than the reported result; an empty result array counts as all granted and leads to
            // initView.
            for (int i = 0; i < grantResults.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    anyDenied = true;
                }
            }
            if (anyDenied) {
                AppLog.d(TAG, "不让他继续访问");
                // Settings are offered only when none of the requested permissions asks for a
                // rationale; if any does, the dialog's confirm button triggers another request.
                boolean isGoSetting = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        isGoSetting = false;
                    }
                }
                showPermissionDialog(isGoSetting);
            } else {
                AppLog.d(TAG, "权限全部申请了2");
                initView();
            }
        }
    }

    private void showPermissionDialog(boolean isGoSetting) {
        String confirmText = isGoSetting ? "前往开启" : "确定";
        CheckPremissionDialog checkPremissionDialog = new CheckPremissionDialog(this, confirmText);
        checkPremissionDialog.setOnConfirmClickListener(new CheckPremissionDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // isGoSetting picks the follow-up: open this app's system details page, whose
                // return lands in onActivityResult, or run checkPermission again.
                if (isGoSetting) {
                    try {
                        Intent intent = new Intent().setAction(
                                "android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                                Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivityForResult(intent, REQ_SETTING_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    checkPermission();
                }
            }
        });
        checkPremissionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回结果
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the settings page returns, permissions are checked again; any still missing
        // lead to a direct request, since the dialog has already been shown once.
        if (requestCode == REQ_SETTING_CODE) {
            checkPermission();
        }
    }

    /**
     * Builds a four-page pager from the guide fragments in fixed order; it needs a layout that
     * contains guide_vp.
     */
    private void initGuidePages() {
        ViewPager mViewPager = findViewById(R.id.guide_vp);
        List<BaseFragment> datas = new ArrayList<>();
        datas.add(new GuideOneFragment());
        datas.add(new GuideTwoFragment());
        datas.add(new GuideThreeFragment());
        datas.add(new GuideFourFragment());
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), datas));
    }

    /**
     * Serves the given fragment instances by position; the list must stay unchanged while it is
     * attached, because getCount reads its size.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> datas;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.datas = list;
        }

        @Override
        public BaseFragment getItem(int position) {
            return datas.get(position);
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }

    private void loadSplashAd() {
        // The setting has the form "csjTurns:gdtTurns", the number of consecutive launches given
        // to each network; an empty value falls back to 1:1.
        String adSplashSource = SharedPreferencesUtil.getInstance().getString(ADConstants.AD_SPLASH_SOURCE, "1:1");
        int csjTurns = 1, gdtTurns = 1;
        if (TextUtils.isEmpty(adSplashSource)) {
            csjTurns = 1;
            gdtTurns = 1;
        } else {
            // The -1 limit keeps empty parts, so ":3" leaves csjTurns at 1 and sets gdtTurns to 3.
            String[] split = adSplashSource.split(":", -1);
            if (!TextUtils.isEmpty(adSplashSource) && !TextUtils.isEmpty(split[0])) {
                csjTurns = Integer.valueOf(split[0]);
            }
            if (!TextUtils.isEmpty(adSplashSource) && !TextUtils.isEmpty(split[1])) {
                gdtTurns = Integer.valueOf(split[1]);
            }
        }
        // Launch counter saved by the previous call; 0 means none has been saved yet.
        int recordSource = SharedPreferencesUtil.getInstance().getInt(ADConstants.RECORD_AD_SPLASH_SOURCE, 0);
        //在 1..csjTurns 之间或超过 csjTurns + gdtTurns 时加载穿山甲，否则加载广点通
        if (recordSource > 0 && recordSource <= csjTurns || recordSource > csjTurns + gdtTurns) {
            loadCSJSplash();
        } else {
            // GDT path: this activity is the listener, and the skip view is handed to the SDK as
            // its skip control and made visible.
            fetchSplashAD(this, container, skipView, ADConstants.getAppID(), ADConstants.getSplashID(), this, 0);
            if (skipView != null && skipView.getVisibility() != View.VISIBLE) {
                skipView.setVisibility(View.VISIBLE);
            }
        }
        // The counter resets after the last turn of a cycle, so the saved value stays within
        // 1..csjTurns + gdtTurns. A larger saved value, left over from a bigger ratio, takes the
        // CSJ branch once and is then reset.
        if (recordSource >= csjTurns + gdtTurns) {
            recordSource = 0;
        }
        // With a 2:1 ratio, the saved counts run 1, 2, 3, 1 and so on: 1 and 2 load CSJ, and 3
        // loads GDT and resets, so the next save is 1. A first launch with 0 loads GDT.
        SharedPreferencesUtil.getInstance().putInt(ADConstants.RECORD_AD_SPLASH_SOURCE, ++recordSource);
        //上报开屏广告开启
        ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad1start");
    }

    /**
     * 加载穿山甲开屏广告页
     */
    private void loadCSJSplash() {
        // Every outcome except success and click ends the screen through goHome; on success, the
        // CSJ splash view replaces whatever the container held.
        AdManager.getInstance().loadSplashAd(new AdSplashCallback<TTSplashAd>() {
            @Override
            public void onTimeout() {
                goHome();
            }

            @Override
            public void onAdDataSuccess(TTSplashAd ad) {
                //上报穿山甲广告开启成功
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad1succ");
                AppLog.d("ad_log", "开屏广告请求成功");
                if (splashHolder != null) {
                    splashHolder.setVisibility(View.GONE);
                }
                // A null ad still hides the placeholder but adds nothing to the container.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }

            @Override
            public void onError(String message) {
                //上报穿山甲开启广告异常
                ActionBuryManager.reportAdDescAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad_error", message, ADConstants.getCSJSplashID());
                //上报穿山甲广告开启失败
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad1fail");
                goHome();
            }

            @Override
            public void onAdClicked() {
                // Only records the click; navigation waits for skip or time-over.
                mIsShow = true;
            }

            @Override
            public void onAdSkip() {
                goHome();
            }

            @Override
            public void onAdTimeOver() {
                goHome();
            }
        });
    }

    /**
     * 进入首页
     */
    private void goHome() {
        // First installs go to FirstFavoriteNewActivity with fromfirst set. Other launches report
        // the milliseconds since the stored app_init_time, when that is positive, and open
        // MainActivity. Either way this screen finishes, so it is not returned to.
        if (isFirst) {
            startActivity(new Intent(this, FirstFavoriteNewActivity.class).putExtra("fromfirst", true));
            finish();
        } else {
            long initTime = SharedPreferencesUtil.getInstance().getLong("app_init_time");
            if (initTime > 0) {
                long leaveTime = System.currentTimeMillis() - initTime;
                ActionBuryManager.reportTimeAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "first", String.valueOf(leaveTime));
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which the null checks in the ad callbacks guard
        // against.
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Records the load attempt, then constructs the GDT SplashAD with the container and skip view.
     * The instance is not kept, and results arrive through adListener's callbacks; the only caller
     * passes a fetchDelay of 0.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        //广告行为上报
        AdManager.getInstance().postAdsRecord(posId, AdType.SPLASH, AdAction.LOADING, AdDownloadStatus.STATELESS);
        new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    /**
     * 广点通 开屏广告监听
     */
    @Override
    public void onADDismissed() {
        // Dismissal goes through next(), so it navigates only while the screen is resumed.
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        //上报腾讯广告开启异常
        ActionBuryManager.reportAdDescAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad_error", adError.getErrorMsg(), ADConstants.getSplashID());
        //上报腾讯广告开启失败
        ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad1fail");
        goHome();
    }

    @Override
    public void onADPresent() {
        //广告行为上报
        AdManager.getInstance().postAdsRecord(ADConstants.getSplashID(), AdType.SPLASH, AdAction.SHOW, AdDownloadStatus.STATELESS);
        //上报腾讯广告成功
        ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "ad1succ");
        // The placeholder is made invisible rather than gone, unlike on the CSJ path, so it keeps
        // its layout space.
        if (splashHolder != null) {
            splashHolder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onADClicked() {
        //广告行为上报
        AdManager.getInstance().postAdsRecord(ADConstants.getSplashID(), AdType.SPLASH, AdAction.CLICK, AdDownloadStatus.STATELESS);
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (skipView != null) {
            // Rounded to whole seconds, so 4600 ms gives 5 and 4400 ms gives 4.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * If the ad is dismissed while the screen is resumed, canJump is true and goHome runs. A
     * clicked ad pauses the screen and sets canJump false, so a later dismissal only sets it true;
     * the next onResume sees true and calls next again, which now navigates.
     */
    private void next() {
        if (canJump) {
            goHome();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here means a dismissal arrived while paused; otherwise the flag is armed for the
        // next dismissal.
        if (canJump) {
            next();
        }
        canJump = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home presses, so the user cannot leave the splash with
        // them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
}
