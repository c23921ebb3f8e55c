/*
 * Copies five views from the report layout into the activity's annotated fields when bind runs,
 * and clears those fields again in unbind. Each field is looked up by its resource id through the
 * Finder and then cast to the field's type. The quoted field name is passed along only for the
 * error text.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvofen.xiaoshuo.R;

public class ReadReportActivity$$ViewBinder<T extends com.solvofen.xiaoshuo.ui.read.activity.ReadReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is absent, so a layout missing
    // any of these views stops binding.
    view = finder.findRequiredView(source, R.id.ac_report_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ac_report_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ac_report_checkGroup, "field 'mCheckGroup'");
    target.mCheckGroup = finder.castView(view, R.id.ac_report_checkGroup, "field 'mCheckGroup'");
    view = finder.findRequiredView(source, R.id.ac_report_et_remarks, "field 'mEtRemarks'");
    target.mEtRemarks = finder.castView(view, R.id.ac_report_et_remarks, "field 'mEtRemarks'");
    view = finder.findRequiredView(source, R.id.ac_report_et_contact, "field 'mEtContact'");
    target.mEtContact = finder.castView(view, R.id.ac_report_et_contact, "field 'mEtContact'");
    view = finder.findRequiredView(source, R.id.ac_report_tv_commit, "field 'mTvCommit'");
    target.mTvCommit = finder.castView(view, R.id.ac_report_tv_commit, "field 'mTvCommit'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mCheckGroup = null;
    target.mEtRemarks = null;
    target.mEtContact = null;
    target.mTvCommit = null;
  }
}
