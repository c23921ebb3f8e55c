/*
 * Dagger member injector for RecordDetailActivity: injectMembers runs the BaseActivity injector
 * first and then sets mPresenter from its provider; create() is a static factory for the same
 * pair.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.RecordDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects RecordDetailActivity: base-class members first, then the presenter field.
 */
public final class RecordDetailActivity_MembersInjector implements MembersInjector<RecordDetailActivity> {
  /**
   * Fills fields inherited from BaseActivity before the presenter is set.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<RecordDetailPresenter> mPresenterProvider;

  public RecordDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RecordDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecordDetailActivity instance) {
    // A null activity fails before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One get() per injection; scoping of the presenter is decided by the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RecordDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RecordDetailPresenter> mPresenterProvider) {
    return new RecordDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
