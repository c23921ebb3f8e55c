/*
 * A HorizontalScrollView holding one LinearLayout of equal-weight TextView tabs, one per title,
 * bound to a ViewPager. The pager's current page sets the current tab: a tap calls setCurrentItem,
 * and onPageSelected then updates mCurrentTab, the colours, the scroll position and the listener.
 * onDraw paints the underline under mCurrentTab. setViewPager must come before setCurrentTab or
 * any tap, since both use mViewPager.
 */
package com.solvofen.xiaoshuo.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;

import java.util.ArrayList;

/**
 * A strip of text tabs over a ViewPager. The current tab takes the select colour and an
 * underline; tapping a tab pages to it, and paging selects its tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The tabs' row, and the scroll view's only child.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The underline's thickness: 2dp in pixels.
     */
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    /**
     * Index into the row's children; it follows the pager's current item.
     */
    private int mCurrentTab;
    private int mTextSelectColor;
    private int mTextUnselectColor = Color.parseColor("#666666");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSelectColor = ContextCompat.getColor(context, R.color.themeColor);
        // The row is at least as wide as the strip, so the equal weights spread the tabs across
        // it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the view skips onDraw and no underline is drawn.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        // Removing first keeps a repeated setViewPager from registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The starting tab comes from the pager directly, so onTabSelect is not called for it.
        mCurrentTab = vp.getCurrentItem();
        // Tabs are rebuilt from titles alone; their count is not checked against the pager's
        // pages.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        updateTabSelection();
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        // The adapter is set before binding, so the current item read in setViewPager belongs to
        // these fragments.
        vp.setAdapter(new InnerPagerAdapter(fa, fragments));
        setViewPager(vp, titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on another tab only pages; the tab's look changes when the pager reports
                // the new page through onPageSelected.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // Zero width with weight 1 gives each tab an equal share of the row.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        // Redraws so the underline moves together with the colours.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null for an index outside the row, such as before any tabs are added.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        mIndicatorPaint.setColor(mTextSelectColor);
        // The underline covers the middle half of the tab: a 200 px tab gets an inset of 50, so
        // the line runs from left+50 to right-50 along the bottom edge.
        int inset = tab.getWidth() / 4;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - mIndicatorHeight,
                tab.getRight() - inset, getHeight(), mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with left 600, width 200 and a 400 px strip, the target is 600 -
            // (400 - 200) / 2 = 500; HorizontalScrollView clamps targets that fall past either
            // end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        if (mListener != null) {
            // Told after the strip has updated, so the listener sees the new current tab.
            mListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Pages of the given fragments. */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages come from this list by index; getCount is its size.
         */
        private final ArrayList<Fragment> mFragments;

        InnerPagerAdapter(FragmentActivity fa, ArrayList<Fragment> fragments) {
            super(fa.getSupportFragmentManager());
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
