/*
 * Keeps a row of indicator dots in step with a ViewPager: on each page selection it gives the
 * layout child at the new index the selected background and resets the child recorded as
 * previously selected. The index starts at 0, so the layout needs one child per page, in page
 * order.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.solvofen.xiaoshuo.R;

public class FreeBannerVpListener implements ViewPager.OnPageChangeListener {
    private final LinearLayout mLayout;
    private int mPreRedPointIndex ;
    public FreeBannerVpListener(LinearLayout layout) {
        mLayout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: moving from page 0 to page 2 highlights child 2, resets child 0, and records 2
        // for the next change.
        mLayout.getChildAt(position).setBackgroundResource(R.drawable.shape_ac_free_point_selected);
        mLayout.getChildAt(mPreRedPointIndex).setBackgroundResource(R.drawable.shape_ac_free_point_nor);
        mPreRedPointIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
