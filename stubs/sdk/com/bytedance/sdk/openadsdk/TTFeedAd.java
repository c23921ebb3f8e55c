// Stand-in for the Pangle (CSJ) ad SDK: a loaded feed ad; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/**
 * A feed (information-flow) ad.
 */
public interface TTFeedAd extends TTNativeAd {
}
