// Stand-in for the GDT ad SDK: one loaded native ad; not the vendor's code.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * A native ad's content and bindings. The stand-in never loads one.
 */
public interface NativeUnifiedADData {

    String getImgUrl();

    String getTitle();

    String getDesc();

    /** 2 for a video ad. */
    int getAdPatternType();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                      List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);
}
