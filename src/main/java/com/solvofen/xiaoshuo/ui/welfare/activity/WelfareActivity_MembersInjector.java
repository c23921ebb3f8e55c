/*
 * Dagger member injector for WelfareActivity. injectMembers rejects a null instance, lets the
 * BaseActivity injector fill inherited members, then sets mPresenter and mAdPresenter with one
 * get() from each provider. create is a static factory that takes the same three dependencies as
 * the constructor.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareActivity_MembersInjector implements MembersInjector<WelfareActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<WelfarePresenter> mPresenterProvider;
  private final Provider<AdsPresenter> mAdPresenterProvider;

  public WelfareActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WelfarePresenter> mPresenterProvider,
      Provider<AdsPresenter> mAdPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mAdPresenterProvider = mAdPresenterProvider;
  }

  @Override
  public void injectMembers(WelfareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // These direct assignments are why the activity's injected fields are not private.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdPresenter = mAdPresenterProvider.get();
  }

  public static MembersInjector<WelfareActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WelfarePresenter> mPresenterProvider,
      Provider<AdsPresenter> mAdPresenterProvider) {
    return new WelfareActivity_MembersInjector(supertypeInjector, mPresenterProvider, mAdPresenterProvider);
  }
}
