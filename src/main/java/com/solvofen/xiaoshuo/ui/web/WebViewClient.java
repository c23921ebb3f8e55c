package com.solvofen.xiaoshuo.ui.web;

import com.solvofen.xiaoshuo.ui.web.contract.WebContract;

/**
 * The web screens' client: links open inside their own WebView.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    private WebContract.View mView;

    public WebViewClient(WebContract.View view) {
        mView = view;
    }
}
