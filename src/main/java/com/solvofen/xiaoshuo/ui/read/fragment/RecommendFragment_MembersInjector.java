/*
 * Fills a RecommendFragment's injected fields. It first runs the BaseFragment injector, then sets
 * mPresenter from the provider. Each injectMembers call takes one get() from the presenter
 * provider.
 */
package com.solvofen.xiaoshuo.ui.read.fragment;

import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.ui.read.presenter.RecommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements MembersInjector<RecommendFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<RecommendPresenter> mPresenterProvider;

  public RecommendFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<RecommendPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    // A null target is refused with a NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Wraps both dependencies in a new injector. The providers are called later, in injectMembers,
   * not here.
   */
  public static MembersInjector<RecommendFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<RecommendPresenter> mPresenterProvider) {
    return new RecommendFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
