/*
 * Shows a page chosen by an integer type: an agreement, privacy or user page, the FAQ, or the task
 * rules. startActivity passes the type. initDatas attaches the injected WebPresenter, configures
 * the WebView, and calls getAgreement with that type. The WebContract.View callbacks then load the
 * page. refreshWebUI picks the bean URL that matches this build's application id, while showError
 * loads a fixed page for the FAQ and task-rule types.
 */
package com.solvofen.xiaoshuo.ui.web.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerBookComponent;
import com.solvofen.xiaoshuo.ui.web.WebChromeClient;
import com.solvofen.xiaoshuo.ui.web.WebViewBridge;
import com.solvofen.xiaoshuo.ui.web.WebViewClient;
import com.solvofen.xiaoshuo.ui.web.bean.WebUrlBean;
import com.solvofen.xiaoshuo.ui.web.contract.WebContract;
import com.solvofen.xiaoshuo.ui.web.presenter.WebPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.StatusBarTextUtils;

import javax.inject.Inject;

public class WebActivity extends BaseActivity implements WebContract.View {

    public static final String WEB_TYPE = "web_type";
    /**
     * Values for the WEB_TYPE extra. showError has a fixed page only for WEB_FAQ and
     * WEB_TASK_RULE.
     */
    public static final int WEB_DISCLAIMER_TYPE = 1;
    public static final int WEB_PRIVACY_TYPE = 2;
    public static final int WEB_USER_TYPE = 3;
    public static final int WEB_FAQ = 4;
    public static final int WEB_TASK_RULE = 5;

    @Bind(R.id.ac_web_view)
    WebView mWebView;

    /**
     * Set by WebActivity_MembersInjector during setupActivityComponent, which must happen before
     * initDatas uses it.
     */
    @Inject
    WebPresenter mPresenter;

    private int mWebType;

    public static void startActivity(Context context, int type) {
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra(WEB_TYPE, type));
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
        // Attached before the intent check, so the detachView call in onDestroy always has a
        // matching attach.
        mPresenter.attachView(this);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra gives 0, which matches none of the type constants.
        mWebType = intent.getIntExtra(WEB_TYPE, 0);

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
            // 设置 缓存模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //Android L以下版本默认允许(MIXED_CONTENT_COMPATIBILITY_MODE),>=Android L则为不允许
            }
        }
        mWebView.requestFocus();//触摸焦点起作用

        // WebViewBridge declares no methods, so page scripts get an android object with nothing
        // they can call.
        mWebView.addJavascriptInterface(new WebViewBridge(this), "android");
        mWebView.setWebViewClient(new WebViewClient(this));
        mWebView.setWebChromeClient(new WebChromeClient());
        // No URL has been loaded by this point. The page itself arrives later through refreshWebUI
        // or showError.
        mWebView.reload();

        mPresenter.getAgreement(mWebType);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_web_layout;
    }

    @Override
    public void configViews() {
        StatusBarTextUtils.setLightStatusBar(this, true);
        AndroidLiuHaiUtils.setTopViewMargin(this, mCommonToolbar);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showError() {
        String url = null;
        // For example, type 4 loads FAQ.html and type 5 loads task_rule.html. Any other type
        // leaves url null.
        switch (mWebType) {
            case WEB_FAQ:
                url = "http://novel-site.example/wszs/FAQ.html";
                break;
            case WEB_TASK_RULE:
                url = "http://novel-site.example/wszs/task_rule.html";
                break;
        }

        mWebView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        // Here the presenter is detached before the WebView teardown, which is the reverse of
        // TaskWebActivity's order.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        mWebView.stopLoading();
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void refreshWebUI(WebUrlBean webUrlBean) {
        String url = null;
        // A string switch compares by equals. Each of the three package ids reads its own field
        // from the bean, and any other id leaves url null.
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xiangyu.jinri": //今日免费小说
                url = webUrlBean.getJinri();
                break;
            case "com.xingyue.zhuishu": //全本免费追书
                url = webUrlBean.getQuanben();
                break;
            case "com.solvofen.xiaoshuo": //拼拼小说
                url = webUrlBean.getSolvofen();
                break;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void complete() {

    }
}
