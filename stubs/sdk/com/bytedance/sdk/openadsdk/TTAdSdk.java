// Stand-in for the Pangle (CSJ) ad SDK: the SDK entry; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Starts the SDK and hands out its {@link TTAdManager}.
 */
public final class TTAdSdk {

    private static final TTAdManager sManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return sManager;
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
