/*
 * Binds WithDrawActivity's views and clicks for ButterKnife. bind looks up each required view in
 * source by resource id and casts it into the matching target field. It routes the commit, back
 * and detail clicks to the one onViewClicked(View) handler, which tells them apart by view id.
 * unbind nulls only the five fields and leaves the click listeners on the views.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.view.tablayout.SlidingTabLayout;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so the
    // inflated layout must contain every id used in this method.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.ac_with_draw_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.ac_with_draw_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.ac_with_draw_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ac_with_draw_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ac_with_draw_tv_usable_yue, "field 'mTvUsableYue'");
    target.mTvUsableYue = finder.castView(view, R.id.ac_with_draw_tv_usable_yue, "field 'mTvUsableYue'");
    // The commit view is both a field and a click source, so one lookup serves both the cast and
    // the listener attached below.
    view = finder.findRequiredView(source, R.id.ac_with_draw_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.ac_with_draw_tv_commit, "field 'mTvCommit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handed off,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and detail views only need listeners, so they are never stored on the target.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_with_draw_tv_draw_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_head = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvUsableYue = null;
    target.mTvCommit = null;
  }
}
