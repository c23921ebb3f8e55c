/*
 * Dagger member injector for RecordNewDetailActivity, with the same two steps as its parent's
 * injector: BaseActivity fields first, then the inherited mPresenter from a RecordDetailPresenter
 * provider; create() wraps the constructor.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.RecordDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects RecordNewDetailActivity: base-class members first, then the presenter field.
 */
public final class RecordNewDetailActivity_MembersInjector implements MembersInjector<RecordNewDetailActivity> {
  /**
   * Fills fields inherited from BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<RecordDetailPresenter> mPresenterProvider;

  public RecordNewDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RecordDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecordNewDetailActivity instance) {
    // A null activity fails before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field declared in RecordDetailActivity, reachable here because both classes share a
    // package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RecordNewDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RecordDetailPresenter> mPresenterProvider) {
    return new RecordNewDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
