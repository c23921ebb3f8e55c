/*
 * A Dagger factory for WithDrawDetailPresenter, laid out like the other presenter factories. get()
 * constructs the presenter from the provided BookApi and then injects its members. create wraps
 * both dependencies in a new factory.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithDrawDetailPresenter_Factory implements Factory<WithDrawDetailPresenter> {
  /**
   * Fills injected members after construction, since the constructor itself receives only the
   * BookApi.
   */
  private final MembersInjector<WithDrawDetailPresenter> withDrawDetailPresenterMembersInjector;

  private final Provider<BookApi> mBookApiProvider;

  public WithDrawDetailPresenter_Factory(
      MembersInjector<WithDrawDetailPresenter> withDrawDetailPresenterMembersInjector,
      Provider<BookApi> mBookApiProvider) {
    this.withDrawDetailPresenterMembersInjector = withDrawDetailPresenterMembersInjector;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public WithDrawDetailPresenter get() {
    // Nothing here caches the result, so each get() builds a new presenter from a freshly provided
    // BookApi.
    WithDrawDetailPresenter presenter = new WithDrawDetailPresenter(mBookApiProvider.get());
    withDrawDetailPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WithDrawDetailPresenter> create(
          MembersInjector<WithDrawDetailPresenter> withDrawDetailPresenterMembersInjector,
          Provider<BookApi> mBookApiProvider) {
    return new WithDrawDetailPresenter_Factory(withDrawDetailPresenterMembersInjector, mBookApiProvider);
  }
}
