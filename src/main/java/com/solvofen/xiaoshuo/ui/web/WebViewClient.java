package com.solvofen.xiaoshuo.ui.web;

import com.solvofen.xiaoshuo.ui.web.contract.WebContract;

/**
 * The web screens' client: links open inside their own WebView. The view is not needed.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    public WebViewClient(WebContract.View view) {
    }
}
