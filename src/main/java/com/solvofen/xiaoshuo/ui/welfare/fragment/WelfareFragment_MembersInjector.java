/*
 * Fills a WelfareFragment's injected fields: injectMembers first runs the BaseFragment injector on
 * the same instance, then sets mPresenter and mAdPresenter from their providers. create is a
 * static factory for this injector.
 */
package com.solvofen.xiaoshuo.ui.welfare.fragment;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareFragment_MembersInjector implements MembersInjector<WelfareFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WelfarePresenter> mPresenterProvider;
  private final Provider<AdsPresenter> mAdPresenterProvider;

  public WelfareFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<WelfarePresenter> mPresenterProvider,
      Provider<AdsPresenter> mAdPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mAdPresenterProvider = mAdPresenterProvider;
  }

  @Override
  public void injectMembers(WelfareFragment instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether the presenter is shared or new depends on the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdPresenter = mAdPresenterProvider.get();
  }

  public static MembersInjector<WelfareFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WelfarePresenter> mPresenterProvider,
      Provider<AdsPresenter> mAdPresenterProvider) {
    return new WelfareFragment_MembersInjector(supertypeInjector, mPresenterProvider, mAdPresenterProvider);
  }
}
