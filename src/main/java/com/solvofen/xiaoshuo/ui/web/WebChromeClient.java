/*
 * Chrome client that ignores touch-icon URL notifications and otherwise keeps the platform
 * behaviour.
 */
package com.solvofen.xiaoshuo.ui.web;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

}
