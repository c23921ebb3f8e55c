/*
 * Dagger members injector for WithDrawActivity. injectMembers rejects a null instance, runs the
 * BaseActivity injector first so inherited fields are filled, and then sets mPresenter from its
 * provider. create is a static factory taking the same two dependencies as the constructor.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WithDrawPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithDrawActivity_MembersInjector implements MembersInjector<WithDrawActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<WithDrawPresenter> mPresenterProvider;

  public WithDrawActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WithDrawPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WithDrawActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; whether it hands back a new presenter each time depends
    // on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WithDrawActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WithDrawPresenter> mPresenterProvider) {
    return new WithDrawActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
