/*
 * A Dagger factory for WelfarePresenter. get() builds one with the BookApi from its provider and
 * then runs the members injector on it. The static create only wraps the two dependencies.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfarePresenter_Factory implements Factory<WelfarePresenter> {
  private final MembersInjector<WelfarePresenter> welfarePresenterMembersInjector;

  private final Provider<BookApi> mBookApiProvider;

  public WelfarePresenter_Factory(
      MembersInjector<WelfarePresenter> welfarePresenterMembersInjector,
      Provider<BookApi> mBookApiProvider) {
    this.welfarePresenterMembersInjector = welfarePresenterMembersInjector;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public WelfarePresenter get() {
    // Each get() yields a new presenter and asks the provider again for a BookApi.
    WelfarePresenter presenter = new WelfarePresenter(mBookApiProvider.get());
    // Runs after construction, on the finished object, so injected members are set after the
    // constructor has run.
    welfarePresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WelfarePresenter> create(
          MembersInjector<WelfarePresenter> welfarePresenterMembersInjector,
          Provider<BookApi> mBookApiProvider) {
    return new WelfarePresenter_Factory(welfarePresenterMembersInjector, mBookApiProvider);
  }
}
