/*
 * Supplies a ViewPager with prebuilt banner item views and reuses the same views for every page
 * position.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.ui.read.view.BookRecommendBannerItemView;

import java.util.List;

/**
 * Looping pager: once a non-empty list is set, the count is Integer.MAX_VALUE, and positions wrap
 * by modulo onto the same views.
 */
public class BookRecommendBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<BookRecommendBannerItemView> mData;

    public BookRecommendBannerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored, and the current views stay in place.
     */
    public void setData(List<BookRecommendBannerItemView> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Does nothing, so pages stay in the container after they leave the window, and
     * instantiateItem handles reattaching them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 views, position 7 maps to 7 % 3 = 1, the second view.
        position = position % mData.size();
        View view = mData.get(position);
        // A view already in this container is taken out first because addView rejects a child that
        // already has a parent.
        if (view.getParent() == container) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }
}
