/*
 * Dagger members injector for MyFragment: BaseFragment's own injections run first, then mPresenter
 * is set from the provider, so the base fields are ready before the presenter arrives. A null
 * fragment is refused with a NullPointerException.
 */
package com.solvofen.xiaoshuo.ui.mine.fragment;

import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.ui.mine.presenter.MyFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MyFragmentPresenter> mPresenterProvider;

  public MyFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<MyFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether presenters are shared depends only on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static entry that wraps the base injector and the presenter provider.
   */
  public static MembersInjector<MyFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<MyFragmentPresenter> mPresenterProvider) {
    return new MyFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
