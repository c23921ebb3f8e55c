/*
 * Binds WelfareActivity's views from a finder and source. bind looks up three required views by id
 * and casts them into the activity's fields, then gives the back view and the toolbar-right view
 * debounced click listeners that both forward to target.onClick. unbind nulls those three fields
 * again.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

public class WelfareActivity$$ViewBinder<T extends WelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout. The quoted
    // description names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull_to_refresh_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.fm_welfare_rcy, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.fm_welfare_rcy, "field 'mRcy'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_toolbar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.mRcy = null;
    target.rl_head = null;
  }
}
