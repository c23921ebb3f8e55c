/*
 * Dagger members injector for WithDrawDetailActivity that works the same way as the
 * WithDrawActivity one. injectMembers fills the BaseActivity fields first and then sets mPresenter
 * from the provider. create wraps the constructor as a static factory.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WithDrawPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithDrawDetailActivity_MembersInjector implements MembersInjector<WithDrawDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<WithDrawPresenter> mPresenterProvider;

  public WithDrawDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WithDrawPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WithDrawDetailActivity instance) {
    // The null check runs before the supertype call, so neither injector receives a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WithDrawDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WithDrawPresenter> mPresenterProvider) {
    return new WithDrawDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
