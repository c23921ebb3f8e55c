package com.solvofen.xiaoshuo.ui.welfare.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvofen.xiaoshuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (SmartRefreshLayout) finder.castView(view, R.id.pull_to_refresh_layout, "field 'ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.fm_welfare_rcy, "field 'mRcy'");
    target.mRcy = (RecyclerView) finder.castView(view, R.id.fm_welfare_rcy, "field 'mRcy'");
  }

  @Override
  public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.mRcy = null;
  }
}
