// Stand-in for the GDT ad SDK: video callbacks of a native ad; not the vendor's code.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Video events of a native ad bound with {@link NativeUnifiedADData#bindMediaView}.
 */
public interface NativeADMediaListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoLoaded(int videoDuration);
}
