/*
 * Wires MineEarningsActivity to its inflated layout: bind looks up each view by resource id, casts
 * it into the matching field of the target, and attaches click listeners that all lead to the
 * target's single onViewClicked handler. unbind clears the same view fields so the activity stops
 * holding them after teardown. Every lookup is required, so bind fails unless the layout already
 * contains each id.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

public class MineEarningsActivity$$ViewBinder<T extends MineEarningsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each looked-up view in turn. The quoted strings only describe the
    // field or method, for the error raised when an id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_shengyu_yuanbao, "field 'mTvShengyuYuanbao'");
    target.mTvShengyuYuanbao = finder.castView(view, R.id.ac_mine_earnings_shengyu_yuanbao, "field 'mTvShengyuYuanbao'");
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_leiji_yuanbao, "field 'mTvLeijiYuanbao'");
    target.mTvLeijiYuanbao = finder.castView(view, R.id.ac_mine_earnings_leiji_yuanbao, "field 'mTvLeijiYuanbao'");
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_yuanbao1, "field 'mTvYuanbao1'");
    target.mTvYuanbao1 = finder.castView(view, R.id.ac_mine_earnings_yuanbao1, "field 'mTvYuanbao1'");
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_yuanbao2, "field 'mTvYuanbao2'");
    target.mTvYuanbao2 = finder.castView(view, R.id.ac_mine_earnings_yuanbao2, "field 'mTvYuanbao2'");
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_tv_hint_button, "field 'mTvHintButton'");
    target.mTvHintButton = finder.castView(view, R.id.ac_mine_earnings_tv_hint_button, "field 'mTvHintButton'");
    // This view backs both a field and a click handler, so it is stored first and then given a
    // listener. The debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a double tap calls onViewClicked once.
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_tv_hint_button1, "field 'mTvHintButton1' and method 'onViewClicked'");
    target.mTvHintButton1 = finder.castView(view, R.id.ac_mine_earnings_tv_hint_button1, "field 'mTvHintButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = finder.castView(view, R.id.ac_mine_earnings_tv_detail, "field 'mTvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_tv_yue, "field 'mTvYue' and method 'onViewClicked'");
    target.mTvYue = finder.castView(view, R.id.ac_mine_earnings_tv_yue, "field 'mTvYue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is stored without a listener; the activity fills it through its adapter.
    view = finder.findRequiredView(source, R.id.ac_mine_earnings_rcy, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.ac_mine_earnings_rcy, "field 'mRcy'");
    // The back and toolbar-right views are looked up only to attach the click handler. No field
    // keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_toolbar_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here. The listeners set in bind stay attached to their
    // views and still refer to the target.
    target.rl_head = null;
    target.mTvShengyuYuanbao = null;
    target.mTvLeijiYuanbao = null;
    target.mTvYuanbao1 = null;
    target.mTvYuanbao2 = null;
    target.mTvHintButton = null;
    target.mTvHintButton1 = null;
    target.mTvDetail = null;
    target.mTvYue = null;
    target.mRcy = null;
  }
}
