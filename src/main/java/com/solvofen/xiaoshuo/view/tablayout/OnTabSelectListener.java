package com.solvofen.xiaoshuo.view.tablayout;

/**
 * Told by {@link SlidingTabLayout} when a tab becomes current or its current tab is tapped again.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
