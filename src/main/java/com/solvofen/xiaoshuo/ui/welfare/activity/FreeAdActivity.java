/*
 * The free-ad screen shows the current gold amount, a banner pager with indicator dots, and the
 * list of exchange items from the "data" extra. configViews wires the back button, the banner
 * adapter with its page listener, and the list whose button opens ConvertActivity for the tapped
 * item. onResume asks the presenter for the gold amount each time the screen returns, so a balance
 * spent in ConvertActivity shows on return. The presenter callbacks refreshBannerUI and
 * resetGoldAmount rebuild the banner and the balance.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.adapter.FreeAdAdapter;
import com.solvofen.xiaoshuo.ui.welfare.adapter.FreeBannerVpAdapter;
import com.solvofen.xiaoshuo.ui.welfare.adapter.FreeBannerVpListener;
import com.solvofen.xiaoshuo.ui.welfare.bean.BannerItemBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.FreeAdContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.FreeAdPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 免广告：列出 extra "data" 中的兑换项（taskPoints 为 "4" 的任务）和当前元宝数，
 * 点击兑换项打开 ConvertActivity。横幅由 refreshBannerUI 填充。
 */
public class FreeAdActivity extends BaseActivity implements FreeAdContract.View {

    @Inject
    FreeAdPresenter mPresenter;

    private TextView mTvGold;
    private ViewPager mBannerVp;
    private LinearLayout mLlPoints;
    private FreeBannerVpAdapter mBannerAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_ad;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this, findViewById(R.id.rl_head));
        mPresenter.attachView(this);
    }

    /**
     * getSerializableExtra returns a plain Serializable, so the cast to List<WelfareViewBean> is
     * unchecked. An element of the wrong type fails only when that element is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void configViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvGold = findViewById(R.id.tv_free_ad_gold);
        mBannerVp = findViewById(R.id.vp_free_banner);
        // The same container is passed to FreeBannerVpListener and later filled by
        // refreshBannerUI, so both work on one set of dot views.
        mLlPoints = findViewById(R.id.ll_free_points);
        mBannerAdapter = new FreeBannerVpAdapter(mContext);
        mBannerVp.setAdapter(mBannerAdapter);
        mBannerVp.addOnPageChangeListener(new FreeBannerVpListener(mLlPoints));

        RecyclerView rcy = findViewById(R.id.free_ad_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(mContext));
        FreeAdAdapter adapter = new FreeAdAdapter(mContext);
        adapter.setButtonClickListener(new FreeAdAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(WelfareViewBean bean) {
                // The tapped bean is passed under the same "data" key that ConvertActivity reads
                // back.
                startActivity(new Intent(mContext, ConvertActivity.class).putExtra("data", bean));
            }
        });
        // A missing extra passes null to the adapter's setData.
        adapter.setData((List<WelfareViewBean>) getIntent().getSerializableExtra("data"));
        rcy.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch sits here, not in initDatas, so coming back from a conversion reads the
        // balance again.
        mPresenter.getGoldAmount(mContext);
    }

    @Override
    public void refreshBannerUI(List<BannerItemBean> data) {
        List<ImageView> images = new ArrayList<>();
        // The old dots are removed first so repeated calls do not stack indicators. The images
        // list is also rebuilt and replaces the adapter's data.
        mLlPoints.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.welfare_free_point_size);
        // A null list is treated as empty, so there are no images and no dots, and the adapter
        // gets an empty list.
        for (int i = 0; data != null && i < data.size(); i++) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(data.get(i).getImg()).into(image);
            images.add(image);
            View point = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is size by size with a left margin of one size, so n dots take 2 * n * size
            // pixels. For example, 3 dots of 8px need 48px.
            params.leftMargin = size;
            // Only the first dot starts with the selected shape; every other dot gets the normal
            // one.
            point.setBackgroundResource(i == 0 ? R.drawable.shape_ac_free_point_selected : R.drawable.shape_ac_free_point_nor);
            mLlPoints.addView(point, params);
        }
        mBannerAdapter.setData(images);
    }

    @Override
    public void resetGoldAmount(Integer goldAmount) {
        // A null amount shows as 0 rather than the text "null".
        mTvGold.setText(String.valueOf(goldAmount == null ? 0 : goldAmount));
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
