/*
 * The constructor inflates the layout into this view and keeps the four child views. setData then
 * fills them from one native ad and makes the whole banner the ad's interaction area. It also
 * reports shows and clicks through AdManager under the banner slot id. Until setData is called,
 * the banner is neither clickable as an ad nor counted. Each call writes the same dimension into
 * the shared READ_BOTTOM_BANNER_HEIGHT.
 */
package com.solvofen.xiaoshuo.ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ad.enums.AdAction;
import com.solvofen.xiaoshuo.ad.enums.AdDownloadStatus;
import com.solvofen.xiaoshuo.ad.enums.AdType;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.manager.AdManager;

import java.util.Collections;
import java.util.List;

/**
 * The reader's bottom banner: one CSJ native ad with image, title, description and logo. Showing
 * an ad sets READ_BOTTOM_BANNER_HEIGHT, the room the page leaves for it.
 */
public class AdBannerView extends FrameLayout {

    private ImageView mIvImage;
    private ImageView mIvLogo;
    private TextView mTvTitle;
    private TextView mTvDesc;

    public AdBannerView(Context context) {
        // Delegates, so both constructors inflate the layout and look up the children the same
        // way.
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views sit directly under this FrameLayout, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_ad_banner, this, true);
        mIvImage = findViewById(R.id.iv_ad_banner_image);
        mIvLogo = findViewById(R.id.iv_ad_banner_logo);
        mTvTitle = findViewById(R.id.tv_ad_banner_title);
        mTvDesc = findViewById(R.id.tv_ad_banner_desc);
    }

    public void setData(TTNativeAd ad) {
        mTvTitle.setText(ad.getTitle());
        mTvDesc.setText(ad.getDescription());
        mIvLogo.setImageBitmap(ad.getAdLogo());
        List<TTImage> images = ad.getImageList();
        // Only the first image is loaded. With a null or empty list, whatever picture mIvImage
        // already showed stays.
        if (images != null && !images.isEmpty()) {
            Glide.with(getContext()).load(images.get(0).getImageUrl()).into(mIvImage);
        }
        // The ad is handed an Activity only when the view's context is one. An application or
        // wrapped context skips this step.
        if (getContext() instanceof Activity) {
            ad.setActivityForDownloadApp((Activity) getContext());
        }
        // The same one-element list is passed as both the click views and the creative views, so
        // the whole banner is the tap target for both listener paths. Both paths record CLICK
        // alike.
        List<View> clickViews = Collections.singletonList(this);
        ad.registerViewForInteraction(this, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                record(AdAction.CLICK);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                record(AdAction.CLICK);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                record(AdAction.SHOW);
            }
        });
        // Set only once an ad is bound, so the page reserves room for the banner only after one
        // has been shown.
        ADConstants.READ_BOTTOM_BANNER_HEIGHT = getResources().getDimensionPixelSize(R.dimen.ad_banner_height);
    }

    /**
     * Every event from this banner goes out under the banner slot id, with AdType.BANNER and
     * status STATELESS.
     */
    private void record(AdAction action) {
        AdManager.getInstance().postAdsRecord(ADConstants.getCSReadBannerID(), AdType.BANNER, action,
                AdDownloadStatus.STATELESS);
    }
}
