/*
 * Dagger member injector for ShareActivity: injectMembers runs the BaseActivity injector and then
 * sets mPresenter from its provider, in that order; create() is the static factory.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.SharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ShareActivity: base-class members first, then the presenter field.
 */
public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  /**
   * Fills fields inherited from BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<SharePresenter> mPresenterProvider;

  public ShareActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SharePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // A null activity fails before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get() on each injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ShareActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SharePresenter> mPresenterProvider) {
    return new ShareActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
