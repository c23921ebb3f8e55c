/*
 * Fills the injected fields of ZhifubaoAccountInfoActivity when Dagger hands it an activity. It
 * pairs a BaseActivity injector with a provider of ZhifubaoAccountEditPresenter. create is the
 * static way to build the injector. injectMembers first rejects null, then hands the inherited
 * fields to the supertype injector, and last assigns mPresenter from a new provider call.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ZhifubaoAccountInfoActivity: base-class members first, then the presenter field.
 */
public final class ZhifubaoAccountInfoActivity_MembersInjector implements MembersInjector<ZhifubaoAccountInfoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<ZhifubaoAccountEditPresenter> mPresenterProvider;

  public ZhifubaoAccountInfoActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ZhifubaoAccountEditPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ZhifubaoAccountInfoActivity instance) {
    // A null activity gets a NullPointerException before either injector runs, so no half-injected
    // state is left behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs before the presenter is assigned, so BaseActivity's fields are set first. Each
    // injection calls the provider again, so whether activities share a presenter depends on the
    // provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ZhifubaoAccountInfoActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ZhifubaoAccountEditPresenter> mPresenterProvider) {
    return new ZhifubaoAccountInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
