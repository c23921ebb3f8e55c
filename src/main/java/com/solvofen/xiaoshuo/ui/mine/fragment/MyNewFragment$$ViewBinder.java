/*
 * Connects MyNewFragment's view fields to the views in its inflated layout and sends taps on seven
 * of them to the fragment's single onClick(View). bind looks up each id through the Finder and
 * casts the view to the field's type. The description string passed with each lookup names the
 * field or method, and it goes into the error raised when a view is missing or has the wrong type.
 * unbind later clears the twelve fields, but the click listeners stay on the views.
 */
package com.solvofen.xiaoshuo.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

/**
 * The T bound lets bind write straight into MyNewFragment's package-private fields and call its
 * onClick.
 */
public class MyNewFragment$$ViewBinder<T extends MyNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that also needs a click listener, so the same lookup serves both the
    // field cast and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.fg_mine_iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.fg_mine_iv_head, "field 'mIvHead'");
    // The debouncing listener filters rapid repeated taps before calling target.onClick, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one nested expression without using the
    // shared variable.
    target.mTvHead = finder.castView(finder.findRequiredView(source, R.id.fg_mine_tv_head, "field 'mTvHead'"), R.id.fg_mine_tv_head, "field 'mTvHead'");
    view = finder.findRequiredView(source, R.id.fg_mine_tv_nick_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = finder.castView(view, R.id.fg_mine_tv_nick_name, "field 'mTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCoin = finder.castView(finder.findRequiredView(source, R.id.fg_mine_tv_coin, "field 'mTvCoin'"), R.id.fg_mine_tv_coin, "field 'mTvCoin'");
    target.mTvReadTime = finder.castView(finder.findRequiredView(source, R.id.fg_mine_tv_read_time, "field 'mTvReadTime'"), R.id.fg_mine_tv_read_time, "field 'mTvReadTime'");
    view = finder.findRequiredView(source, R.id.rl_welfare_center, "field 'rl_welfare_center' and method 'onClick'");
    target.rl_welfare_center = finder.castView(view, R.id.rl_welfare_center, "field 'rl_welfare_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myTodaySign, "field 'rl_myTodaySign' and method 'onClick'");
    target.rl_myTodaySign = finder.castView(view, R.id.rl_myTodaySign, "field 'rl_myTodaySign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadLayout = finder.castView(finder.findRequiredView(source, R.id.fg_mine_head_layout, "field 'mHeadLayout'"), R.id.fg_mine_head_layout, "field 'mHeadLayout'");
    target.my_rcy = finder.castView(finder.findRequiredView(source, R.id.my_rcy, "field 'my_rcy'"), R.id.my_rcy, "field 'my_rcy'");
    view = finder.findRequiredView(source, R.id.my_record_ll, "field 'my_record_ll' and method 'onClick'");
    target.my_record_ll = finder.castView(view, R.id.my_record_ll, "field 'my_record_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_record_ll, "field 'today_record_ll' and method 'onClick'");
    target.today_record_ll = finder.castView(view, R.id.today_record_ll, "field 'today_record_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.today_record_tv = finder.castView(finder.findRequiredView(source, R.id.today_record_tv, "field 'today_record_tv'"), R.id.today_record_tv, "field 'today_record_tv'");
    // This id only gets a click listener and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.my_record_ll_readTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields. The fragment must not touch these views after unbind, because each
    // one is null then.
    target.mIvHead = null;
    target.mTvHead = null;
    target.mTvName = null;
    target.mTvCoin = null;
    target.mTvReadTime = null;
    target.rl_welfare_center = null;
    target.rl_myTodaySign = null;
    target.mHeadLayout = null;
    target.my_rcy = null;
    target.my_record_ll = null;
    target.today_record_ll = null;
    target.today_record_tv = null;
  }
}
