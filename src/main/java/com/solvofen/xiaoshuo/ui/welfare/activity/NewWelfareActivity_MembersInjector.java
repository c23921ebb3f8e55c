/*
 * Dagger member injector for NewWelfareActivity: injectMembers first lets the BaseActivity
 * injector fill inherited fields, then sets mPresenter from the provider, and create() builds one
 * from the two parts.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.NewWelfarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects NewWelfareActivity: base-class members first, then the presenter field.
 */
public final class NewWelfareActivity_MembersInjector implements MembersInjector<NewWelfareActivity> {
  /**
   * Fills fields inherited from BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<NewWelfarePresenter> mPresenterProvider;

  public NewWelfareActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewWelfarePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewWelfareActivity instance) {
    // A null activity fails at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() on every injection; whether it returns a shared presenter depends on how the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewWelfareActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewWelfarePresenter> mPresenterProvider) {
    return new NewWelfareActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
