/*
 * Turns a list of book pages into banner pages. setBannerData builds one
 * BookRecommendBannerItemView for each inner list and passes the whole view list to the pager
 * adapter. Each read click inside a page goes to the single listener in mListener. That field is
 * read at click time, so a listener set after the data still receives clicks. setData does
 * nothing, so data arrives only through setBannerData. mAdapter is created in initView, so
 * setBannerData relies on initView having run first.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.read.adapter.BannerRecommendRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.adapter.BookRecommendBannerAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;
import com.solvofen.xiaoshuo.ui.read.view.BookRecommendBannerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's recommendation banner: a looping pager, one page of books per inner list.
 */
public class BannerRecommendViewHolder extends BaseViewHolder<Object> {

    private ViewPager mViewPager;
    private BookRecommendBannerAdapter mAdapter;
    private OnBannerClickListener mListener;

    public BannerRecommendViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mViewPager = itemView.findViewById(R.id.item_banner_vp);
        mAdapter = new BookRecommendBannerAdapter(mContext);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Page order follows the outer list: three inner lists give three pages in that order, and an
     * empty outer list gives the adapter an empty view list.
     */
    public void setBannerData(List<List<BookRecommendBannerBean>> bannerData) {
        List<BookRecommendBannerItemView> views = new ArrayList<>();
        for (List<BookRecommendBannerBean> page : bannerData) {
            BookRecommendBannerItemView view = new BookRecommendBannerItemView(mContext);
            view.setData(page, new BannerRecommendRcyAdapter.OnReadClickListener() {
                @Override
                public void onReadClick(BookRecommendBannerBean bean) {
                    // The listener is optional and may be set later, so clicks that come before it
                    // is set are dropped.
                    if (mListener != null) {
                        mListener.onBannerClick(bean);
                    }
                }
            });
            views.add(view);
        }
        mAdapter.setData(views);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(BookRecommendBannerBean bean);
    }
}
