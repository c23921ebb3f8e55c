/*
 * Fills WebActivity's injected fields. It first runs the BaseActivity injector for inherited
 * members, then sets mPresenter from the provider. The provider is asked for a presenter on every
 * injection call. A null instance is rejected with a NullPointerException before anything is
 * touched. create is a static factory that calls the constructor.
 */
package com.solvofen.xiaoshuo.ui.web.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.web.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<WebPresenter> mPresenterProvider;

  public WebActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WebPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WebActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WebPresenter> mPresenterProvider) {
    return new WebActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
