/*
 * Pages a caller-supplied list of views in a ViewPager, with a title string per page. setData
 * stores views and titles together and refreshes; each page's view serves as its own key, so
 * instantiateItem returns the view it adds, isViewFromObject compares by identity, and destroyItem
 * removes the same view.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WithDrawVpAdapter extends PagerAdapter {
    private List<View> mViewList;
    private String[] mTitleList;
    @Override
    public int getCount() {
        // Page count comes only from the views; the titles array is not consulted.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    public void setData(List<View> viewList, String[] titles){
        mViewList = viewList;
        mTitleList = titles;
        notifyDataSetChanged();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the array needs at least as many entries as the
        // view list.
        return mTitleList[position];
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Added without an index, so the view is appended after the container's existing children.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));

    }
}
