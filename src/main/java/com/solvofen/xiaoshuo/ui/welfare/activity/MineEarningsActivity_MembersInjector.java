/*
 * Dagger injector that fills MineEarningsActivity's members. The base-class injector runs first,
 * then the presenter field is taken from its provider, so BaseActivity's injected state exists
 * before the subclass field is set. create is the static factory that builds it.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.MineEarningsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineEarningsActivity_MembersInjector implements MembersInjector<MineEarningsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MineEarningsPresenter> mPresenterProvider;

  public MineEarningsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MineEarningsPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MineEarningsActivity instance) {
    // A null instance fails at once with a clear message, before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether get returns a new or shared presenter depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MineEarningsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MineEarningsPresenter> mPresenterProvider) {
    return new MineEarningsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
