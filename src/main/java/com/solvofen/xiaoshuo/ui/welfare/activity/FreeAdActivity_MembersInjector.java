/*
 * Injects a FreeAdActivity. It first runs the BaseActivity injector on the instance and then sets
 * mPresenter from its provider. A null instance throws NullPointerException before anything is
 * touched.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.FreeAdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects FreeAdActivity: base-class members first, then the presenter field.
 */
public final class FreeAdActivity_MembersInjector implements MembersInjector<FreeAdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<FreeAdPresenter> mPresenterProvider;

  public FreeAdActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FreeAdPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FreeAdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields are in place before the presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // This direct assignment works because mPresenter has package access and this class shares the
    // activity's package. Each call asks the provider again, so sharing depends on the provider's
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FreeAdActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FreeAdPresenter> mPresenterProvider) {
    return new FreeAdActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
