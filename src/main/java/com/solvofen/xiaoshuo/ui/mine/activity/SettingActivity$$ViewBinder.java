/*
 * Connects the settings screen's layout to SettingActivity. The `bind` method looks up each id in
 * `source` through the `Finder`. Where the activity has a matching field, it casts the view into
 * that field. For every id except `common_top`, it attaches a listener that forwards to
 * `target.onClick`. Six views are stored in fields. Four more (account safe, common trouble,
 * update, about us) only get the listener. The `unbind` method clears exactly the six stored
 * fields and leaves the listeners in place.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

public class SettingActivity$$ViewBinder<T extends com.solvofen.xiaoshuo.ui.mine.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One `view` variable is reused for every id, so each cast and `setOnClickListener` acts on
    // the view just looked up.
    View view;
    // The description string names what needed this id and is used when reporting a failed lookup.
    // A layout missing any of these ids therefore stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.notify_layout, "field 'notify_layout' and method 'onClick'");
    target.notify_layout = finder.castView(view, R.id.notify_layout, "field 'notify_layout'");
    // ButterKnife's `DebouncingOnClickListener` drops a click that arrives right after another
    // one. A quick double tap reaches `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.cleanCache_layout, "field 'cleanCache_layout' and method 'onClick'");
    target.cleanCache_layout = finder.castView(view, R.id.cleanCache_layout, "field 'cleanCache_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.logout_layout, "field 'logout_layout' and method 'onClick'");
    target.logout_layout = finder.castView(view, R.id.logout_layout, "field 'logout_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    // `common_top` is stored but gets no listener, matching its absence from the `@OnClick` ids.
    view = finder.findRequiredView(source, R.id.common_top, "field 'common_top'");
    target.common_top = finder.castView(view, R.id.common_top, "field 'common_top'");
    view = finder.findRequiredView(source, R.id.permission_layout, "field 'mPermissionLayout' and method 'onClick'");
    target.mPermissionLayout = finder.castView(view, R.id.permission_layout, "field 'mPermissionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    // The ids from here on are bound for the click only, so nothing is written to `target`.
    // `unbind` has no field to clear for them.
    view = finder.findRequiredView(source, R.id.account_safe_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.common_trouble_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.update_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.about_us_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });

  }

  /**
   * Only references are nulled. The views keep their listeners, which still point at `target` and
   * call `onClick` if clicked after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.notify_layout = null;
    target.cleanCache_layout = null;
    target.logout_layout = null;
    target.back = null;
    target.common_top = null;
    target.mPermissionLayout = null;
  }
}
