/*
 * Looks up the view with id ac_web_view and assigns it to the activity's mWebView field. Lookup
 * fails if that view is missing, and the quoted field name appears in the error. The field is set
 * back to null on unbind.
 */
package com.solvofen.xiaoshuo.ui.web.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvofen.xiaoshuo.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.ac_web_view, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
