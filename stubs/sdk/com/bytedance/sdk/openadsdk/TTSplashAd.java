// Stand-in for the Pangle (CSJ) ad SDK: a loaded splash ad; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A splash ad. The stand-in never loads one.
 */
public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    /**
     * Events of a shown splash ad.
     */
    interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
