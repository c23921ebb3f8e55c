/*
 * Opens a web page for a BookCaseAdsBean passed as a Serializable extra under ADS_BEAN.
 * startActivity builds the intent, and initDatas reads the bean back, enables JavaScript, keeps
 * navigation inside the WebView and loads the bean's URL. Back steps through the WebView history
 * before it leaves the screen. onDestroy destroys the WebView before the base teardown.
 */
package com.solvofen.xiaoshuo.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookCaseAdsBean;

/**
 * Shows a shelf ad's page, titled with the ad's title.
 */
public class CommonWebActivity extends BaseActivity {

    public static final String ADS_BEAN = "ads_bean";

    private WebView mWebView;

    public static void startActivity(Context context, BookCaseAdsBean bean) {
        context.startActivity(new Intent(context, CommonWebActivity.class).putExtra(ADS_BEAN, bean));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_web_layout;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        // Clears the toolbar's own title; the ad's title goes into the centre title view instead.
        mCommonToolbar.setTitle("");
    }

    @Override
    public void initDatas() {
        BookCaseAdsBean bean = (BookCaseAdsBean) getIntent().getSerializableExtra(ADS_BEAN);
        mWebView = findViewById(R.id.ac_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView load clicked links itself instead of passing
        // them to another app.
        mWebView.setWebViewClient(new android.webkit.WebViewClient());
        // Without a bean nothing is loaded and the centre title keeps its initial text.
        if (bean != null) {
            mCenterToolbarTitle.setText(bean.getTitle());
            mWebView.loadUrl(bean.getUrl());
        }
    }

    @Override
    public void configViews() {
    }

    @Override
    public void onBackPressed() {
        // This relies on mWebView, which is assigned in initDatas.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
