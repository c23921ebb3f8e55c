/*
 * Pages a caller-supplied list of ImageView objects in a ViewPager, using each view itself as the
 * page key. setData swaps the list and refreshes; instantiateItem inserts the view at index 0 of
 * the container and returns that same view, so the identity check in isViewFromObject matches, and
 * destroyItem removes it again.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class FreeBannerVpAdapter extends PagerAdapter {
    private List<ImageView> mData;
    /**
     * The context argument is not stored or used.
     */
    public FreeBannerVpAdapter(Context context) {
    }

    public void setData(List<ImageView> data) {
        mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Reports zero pages until setData supplies a non-null list.
        return mData ==null?0:mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mData.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mData.get(position),0);
        return mData.get(position);
    }
}
