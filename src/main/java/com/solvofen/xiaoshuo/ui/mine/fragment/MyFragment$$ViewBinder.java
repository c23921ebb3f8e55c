/*
 * Connects MyFragment's layout to its fields and its click handler. bind looks up each view id in
 * the source, casts it and stores it in the matching field of the target. It also attaches a
 * debouncing click listener to the thirteen views that forward taps to target.onClick. A view can
 * be both stored and clickable, and several clickable rows are never stored. unbind clears only
 * the stored fields, and bind must have run before any code reads them.
 */
package com.solvofen.xiaoshuo.ui.mine.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

/**
 * The type parameter lets one binder fill MyFragment or any subclass, since it only touches fields
 * and the onClick method that MyFragment declares in this package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. Each block finds a view, assigns it and, where
   * needed, adds the listener before moving on, so each listener goes to the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and its message is the quoted
    // description naming the field and method that needed it. A layout missing any of these ids
    // therefore fails here at bind time, not later through a null field.
    view = finder.findRequiredView(source, R.id.fg_mine_iv_head, "field 'mIvHead' and method 'onClick'");
    // castView converts the view to the field's declared type, here ImageView; a view of an
    // incompatible type makes binding fail with the same kind of descriptive message.
    target.mIvHead = finder.castView(view, R.id.fg_mine_iv_head, "field 'mIvHead'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap does not call onClick twice. Every listener here
    // passes the tapped view to the one shared onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_tv_head, "field 'mTvHead'");
    target.mTvHead = finder.castView(view, R.id.fg_mine_tv_head, "field 'mTvHead'");
    view = finder.findRequiredView(source, R.id.fg_mine_tv_nick_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = finder.castView(view, R.id.fg_mine_tv_nick_name, "field 'mTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_tv_coin, "field 'mTvCoin'");
    target.mTvCoin = finder.castView(view, R.id.fg_mine_tv_coin, "field 'mTvCoin'");
    view = finder.findRequiredView(source, R.id.fg_mine_tv_read_time, "field 'mTvReadTime'");
    target.mTvReadTime = finder.castView(view, R.id.fg_mine_tv_read_time, "field 'mTvReadTime'");
    view = finder.findRequiredView(source, R.id.fg_mine_tv_cache_size, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.fg_mine_tv_cache_size, "field 'mTvCache'");
    view = finder.findRequiredView(source, R.id.fg_mine_tv_update, "field 'mTvUpdate'");
    target.mTvUpdate = finder.castView(view, R.id.fg_mine_tv_update, "field 'mTvUpdate'");
    view = finder.findRequiredView(source, R.id.fg_mine_logout_layout, "field 'mLogoutLayout' and method 'onClick'");
    target.mLogoutLayout = finder.castView(view, R.id.fg_mine_logout_layout, "field 'mLogoutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_invite_layout, "field 'mInviteLayout' and method 'onClick'");
    target.mInviteLayout = finder.castView(view, R.id.fg_mine_invite_layout, "field 'mInviteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, R.id.fg_mine_head_layout, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, R.id.fg_mine_coin_layout, "field 'mcoinLayout'");
    target.mcoinLayout = finder.castView(view, R.id.fg_mine_coin_layout, "field 'mcoinLayout'");
    view = finder.findRequiredView(source, R.id.fm_mine_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.fm_mine_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fm_mine_app_bar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.fm_mine_app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.fm_mine_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.fm_mine_scrollview, "field 'mScrollView'");
    // From here on, rows are looked up only to receive the click listener. They have no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fg_mine_download_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_bookmark_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_cache_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_feedback_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_update_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_account_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_disclaimer_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_about_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_mine_cooperation_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets each of the fourteen bound fields back to null so the target stops referencing those
   * views; the click listeners stay attached to the views themselves. Code that reads these fields
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvHead = null;
    target.mTvName = null;
    target.mTvCoin = null;
    target.mTvReadTime = null;
    target.mTvCache = null;
    target.mTvUpdate = null;
    target.mLogoutLayout = null;
    target.mInviteLayout = null;
    target.mHeadLayout = null;
    target.mcoinLayout = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mScrollView = null;
  }
}
