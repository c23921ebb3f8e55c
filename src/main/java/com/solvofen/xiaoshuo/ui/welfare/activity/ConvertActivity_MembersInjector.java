/*
 * Injects a ConvertActivity. It first runs the BaseActivity injector on the instance and then sets
 * mPresenter from its provider. A null instance throws NullPointerException before anything is
 * touched.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ConvertPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ConvertActivity: base-class members first, then the presenter field.
 */
public final class ConvertActivity_MembersInjector implements MembersInjector<ConvertActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<ConvertPresenter> mPresenterProvider;

  public ConvertActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ConvertPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ConvertActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields are in place before the presenter is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // This direct assignment works because mPresenter has package access and this class shares the
    // activity's package. Each call asks the provider again, so whether activities share a
    // presenter depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ConvertActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ConvertPresenter> mPresenterProvider) {
    return new ConvertActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
