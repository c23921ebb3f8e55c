/*
 * Dagger member injector for ZhifubaoAccountActivity: injectMembers runs the BaseActivity injector
 * first, then sets the activity's mPresenter from a ZhifubaoAccountPresenter provider; create()
 * builds an injector from the same two parts.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ZhifubaoAccountActivity: base-class members first, then the presenter field.
 */
public final class ZhifubaoAccountActivity_MembersInjector implements MembersInjector<ZhifubaoAccountActivity> {
  /**
   * Fills fields inherited from BaseActivity before the presenter is set.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<ZhifubaoAccountPresenter> mPresenterProvider;

  public ZhifubaoAccountActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ZhifubaoAccountPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ZhifubaoAccountActivity instance) {
    // Throws for a null activity before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigns the presenter field directly, so the field must be visible from this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ZhifubaoAccountActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ZhifubaoAccountPresenter> mPresenterProvider) {
    return new ZhifubaoAccountActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
