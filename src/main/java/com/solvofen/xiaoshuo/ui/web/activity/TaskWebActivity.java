/*
 * Shows a task web page with the user's token added to its URL, and lets that page start a
 * rewarded video ad. Callers open it through startActivity with a title and a URL. initDatas reads
 * both, configures the WebView, registers JSInterface under the name android, and loads the page.
 * When the page calls startVideoAd, the ad is requested on the UI thread and shown once its data
 * arrives. When playback completes, the page's reportAward function is run. The presenter created
 * in initDatas only supplies the API and subscription used for action reports, and is detached on
 * destroy.
 */
package com.solvofen.xiaoshuo.ui.web.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.common.AdVideoCallback;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerBookComponent;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.web.WebChromeClient;
import com.solvofen.xiaoshuo.ui.web.WebViewClient;
import com.solvofen.xiaoshuo.ui.web.bean.WebUrlBean;
import com.solvofen.xiaoshuo.ui.web.contract.WebContract;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.StatusBarTextUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.io.File;

public class TaskWebActivity extends BaseActivity implements WebContract.View {

    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";

    @Bind(R.id.ac_web_view)
    WebView mWebView;

    private String mWebTitle;
    private String mWebUrl;

    private File mAdVideoFile;
    /**
     * Cache directory under Constant.PATH_DATA, named with the same slot id string that
     * handleVideoAd is given. initDatas wraps it in mAdVideoFile.
     */
    public static String PATH_AD_VIDEO = Constant.PATH_DATA + "/reward_video_cache_YOUR_AD_SLOT_ID/";

    /**
     * Built in initDatas rather than injected. Its mBookApi and mCompositeSubscription are reused
     * by every action report in this class.
     */
    private AdsPresenter mPresenter;

    /**
     * Both extras are read back in initDatas. The URL must be non-null, because initDatas calls
     * contains on it.
     */
    public static void startActivity(Context context, String title, String url) {
        context.startActivity(new Intent(context, TaskWebActivity.class)
                .putExtra(WEB_TITLE, title)
                .putExtra(WEB_URL, url));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        mCommonToolbar.setTitle("");
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initDatas() {
        // Created before the intent check, so JS callbacks and onDestroy have a presenter even if
        // initDatas returns early.
        mPresenter = new AdsPresenter(ReaderApplication.getsInstance()
                .getAppComponent()
                .getReaderApi());

        Intent intent = getIntent();
        // With no intent, the WebView is left unconfigured and no page is loaded.
        if (intent == null) {
            return;
        }
        mWebTitle = intent.getStringExtra(WEB_TITLE);
        mWebUrl = intent.getStringExtra(WEB_URL);

        mCommonToolbar.setTitle("");
        mCenterToolbarTitle.setText(mWebTitle);

        // Below API 18 this whole block is skipped and the WebView keeps its defaults, which
        // include JavaScript switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            WebSettings settings = mWebView.getSettings();
            // 设置支持JavaSript
            settings.setJavaScriptEnabled(true);
            // 设置可以访问文件
            settings.setAllowFileAccess(true);
            // 开启数据库
            settings.setDatabaseEnabled(true);
            // 开启DOM storage API 功能
            settings.setDomStorageEnabled(true);
            //缩放
            settings.setSupportZoom(false);
            //设置不支持缩放
            settings.setBuiltInZoomControls(false);
            //设置自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //设置自适应屏幕,两者合用
            settings.setLoadWithOverviewMode(true);
            // 设置 缓存模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // NEVER_ALLOW stops an https page from loading http sub-resources. WebActivity uses
            // compatibility mode instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //Android L以下版本默认允许(MIXED_CONTENT_COMPATIBILITY_MODE),>=Android L则为不允许
            }
        }
        mWebView.requestFocus();//触摸焦点起作用

        // Page scripts see JSInterface as the global object android. Only its @JavascriptInterface
        // methods, here startVideoAd, can be called.
        mWebView.addJavascriptInterface(new JSInterface(), "android");
        mWebView.setWebViewClient(new WebViewClient(this));
        mWebView.setWebChromeClient(new WebChromeClient());
        //增加token
        if (mWebUrl.contains("?")) {
            // The URL already has a query, so the token becomes one more parameter: a?x=1 becomes
            // a?x=1&token=T.
            mWebView.loadUrl(mWebUrl + "&token=" + UserManager.getInstance().getToken(mContext));
        } else {
            // There is no '?' yet, so the token starts the query: a becomes a?token=T. The token
            // is appended as returned, without URL encoding.
            mWebView.loadUrl(mWebUrl + "?token=" + UserManager.getInstance().getToken(mContext));
        }

        mAdVideoFile = new File(PATH_AD_VIDEO);
    }

    /**
     * The WebView calls these methods on a thread other than the UI thread, so startVideoAd wraps
     * its work in a Runnable for AppUtils.runOnUI.
     */
    private final class JSInterface {

        @JavascriptInterface
        public void startVideoAd() {
            AppUtils.runOnUI(new Runnable() {
                @Override
                public void run() {
                    handleVideoAd("YOUR_AD_SLOT_ID");

                    // The click is reported each time the page asks for an ad, whether or not the
                    // ad later loads.
                    ActionBuryManager.reportDescAction(mPresenter.mBookApi,
                            mPresenter.mCompositeSubscription,"onClick","拆红包");
                }
            });
        }
    }

    /**
     * Requests a rewarded video for the given slot from AdManager. Only three callbacks act: data
     * arrival shows the ad, completion notifies the page, and an error shows a toast and sends a
     * report. The rest are empty.
     */
    private void handleVideoAd(String adId) {
        AdManager.getInstance().loadAdVideo(adId, new AdVideoCallback<TTRewardVideoAd>() {
            @Override
            public void onShow() {

            }

            @Override
            public void onAdDataSuccess(TTRewardVideoAd ad) {
                ad.showRewardVideoAd(TaskWebActivity.this);
            }

            @Override
            public void onVideoComplete() {
                // Runs the page's reportAward function through a javascript: URL. This happens
                // only on completion, not on close or error.
                mWebView.loadUrl("javascript:reportAward()");
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onDownloaded() {

            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onError() {
                ToastUtils.showToast("视频加载失败");
                // Reported under the action name ad_error, with the same text as the toast.
                ActionBuryManager.reportDescAction(mPresenter.mBookApi,
                        mPresenter.mCompositeSubscription,"ad_error","视频加载失败");
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void configViews() {
        StatusBarTextUtils.setLightStatusBar(this, true);
        AndroidLiuHaiUtils.setTopViewMargin(this, mCommonToolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_web_layout;
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView's own history first. The activity closes only when there
        // is nothing to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void refreshWebUI(WebUrlBean webUrlBean) {

    }

    @Override
    protected void onDestroy() {
        // Loading stops and the WebView leaves its parent before its cache and history are cleared
        // and it is destroyed. The activity's own teardown and the presenter detach come after
        // that.
        mWebView.stopLoading();
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.destroy();
        super.onDestroy();
        // Null check kept because mPresenter is only set once initDatas has run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
