/*
 * Forwards the outcome of a banner ad load to the reading activity: a loaded list of native ads
 * goes to showAdBanner, while an error hides the banner view.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solvofen.xiaoshuo.common.AdCallback;

import java.util.List;

class AdBannerCallback implements AdCallback<List<TTNativeAd>> {

    private final NewReadActivity activity;

    AdBannerCallback(NewReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDataSuccess(List<TTNativeAd> data) {
        activity.showAdBanner(data);
    }

    @Override
    public void onError() {
        activity.gone(activity.mAdBannerView);
    }
}
