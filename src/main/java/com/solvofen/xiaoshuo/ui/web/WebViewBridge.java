/*
 * Object exposed to page scripts; it only stores the given view and declares no methods.
 */
package com.solvofen.xiaoshuo.ui.web;

import com.solvofen.xiaoshuo.ui.web.contract.WebContract;

public class WebViewBridge {

    private WebContract.View mView;

    public WebViewBridge(WebContract.View view) {
        mView = view;
    }

}
