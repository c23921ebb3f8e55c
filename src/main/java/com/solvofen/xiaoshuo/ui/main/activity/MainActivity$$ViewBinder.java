/*
 * Binds MainActivity's view fields to the views in its layout and wires the welfare image's click
 * to the activity. bind looks up each id with findRequiredView, casts it to the field's type and
 * stores it. unbind clears the same four fields, so the activity stops holding the views.
 */
package com.solvofen.xiaoshuo.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.solvofen.xiaoshuo.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_home_welfare, "field 'mIvWelfare' and method 'onViewClicked'");
    target.mIvWelfare = finder.castView(view, R.id.iv_home_welfare, "field 'mIvWelfare'");
    // The debouncing listener drops a click that follows another too closely, then passes the
    // clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llMain = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mIvWelfare = null;
  }
}
