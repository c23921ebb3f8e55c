// Replacement for FlycoTabLayout's OnTabSelectListener; not the library's code.
package com.flyco.tablayout.listener;

/**
 * Tab clicks of a {@link com.flyco.tablayout.CommonTabLayout}.
 */
public interface OnTabSelectListener {

    /** A tab other than the current one was clicked and is now current. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
