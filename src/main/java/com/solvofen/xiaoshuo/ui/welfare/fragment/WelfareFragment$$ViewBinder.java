/*
 * Looks up the pull-to-refresh layout and the task list view by resource id in a given source and
 * stores them in the fragment's fields; unbind clears both references again.
 */
package com.solvofen.xiaoshuo.ui.welfare.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solvofen.xiaoshuo.R;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the quoted field.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull_to_refresh_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.fm_welfare_rcy, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.fm_welfare_rcy, "field 'mRcy'");
  }

  @Override
  public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.mRcy = null;
  }
}
