/*
 * ButterKnife binder for WithDrawDetailActivity. bind looks up four required views by id and casts
 * each into its target field. It also sends back-button clicks to the no-argument onViewClicked.
 * unbind nulls those four fields but leaves the listener in place.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

public class WithDrawDetailActivity$$ViewBinder<T extends WithDrawDetailActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.with_draw_detail_rcy, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.with_draw_detail_rcy, "field 'mRcy'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_with_draw_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_with_draw_amount, "field 'mTvAmount'");
    // Only a listener is attached here and the back view is never stored on the target.
    // onViewClicked takes no view argument because this binder gives it a single click source.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_head = null;
    target.mRcy = null;
    target.mTvMoney = null;
    target.mTvAmount = null;
  }
}
