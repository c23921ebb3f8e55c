/*
 * ButterKnife binder for ZhifubaoAccountActivity. bind fetches four required views into target
 * fields. It attaches debounced listeners to the edit-binding text, the back icon and the card,
 * all routed to onViewClicked(View), which separates them by id. unbind clears the four fields
 * only.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

public class ZhifubaoAccountActivity$$ViewBinder<T extends ZhifubaoAccountActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.ac_zhifubao_account_tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.ac_zhifubao_account_tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.ac_zhifubao_account_iv_right_icon, "field 'mIvRightIcon'");
    target.mIvRightIcon = finder.castView(view, R.id.ac_zhifubao_account_iv_right_icon, "field 'mIvRightIcon'");
    // One lookup serves both the field cast and the listener, since this view is bound both ways.
    view = finder.findRequiredView(source, R.id.ac_zhifubao_account_tv_fix_binding, "field 'mFixBinding' and method 'onViewClicked'");
    target.mFixBinding = finder.castView(view, R.id.ac_zhifubao_account_tv_fix_binding, "field 'mFixBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card is a click source only, so no field receives it.
    view = finder.findRequiredView(source, R.id.ac_zhifubao_account_cardView, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlHead = null;
    target.mTvAccount = null;
    target.mIvRightIcon = null;
    target.mFixBinding = null;
  }
}
