/*
 * Fills MainActivity's injected fields. injectMembers first lets the BaseActivity injector fill
 * the inherited members. It then asks each provider for a MainPresenter and an AdsPresenter and
 * stores them. create builds an injector from the parent injector and the two providers.
 */
package com.solvofen.xiaoshuo.ui.main.activity;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MainPresenter> mPresenterProvider;
  private final Provider<AdsPresenter> mAdPresenterProvider;

  public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mPresenterProvider, Provider<AdsPresenter> mAdPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mAdPresenterProvider = mAdPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected with a NullPointerException before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's injection runs first, so inherited fields are set before this class's own two
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdPresenter = mAdPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mPresenterProvider,
      Provider<AdsPresenter> mAdPresenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider, mAdPresenterProvider);
  }
}
