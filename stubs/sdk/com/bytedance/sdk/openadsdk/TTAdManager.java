// Stand-in for the Pangle (CSJ) ad SDK: the SDK manager; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Makes the {@link TTAdNative} loaders.
 */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
