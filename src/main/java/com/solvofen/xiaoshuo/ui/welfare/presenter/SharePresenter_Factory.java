/*
 * A Dagger factory that builds a SharePresenter. get() constructs it with a BookApi taken from the
 * provider and then lets the members injector fill any injected members. create only wraps both
 * dependencies in a new factory.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> sharePresenterMembersInjector;

  private final Provider<BookApi> mBookApiProvider;

  public SharePresenter_Factory(
      MembersInjector<SharePresenter> sharePresenterMembersInjector,
      Provider<BookApi> mBookApiProvider) {
    this.sharePresenterMembersInjector = sharePresenterMembersInjector;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public SharePresenter get() {
    // Nothing here caches the result, so each get() builds a new presenter and asks the provider
    // again for a BookApi.
    SharePresenter presenter = new SharePresenter(mBookApiProvider.get());
    // This must run after the constructor, because members are injected into an object that
    // already exists.
    sharePresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SharePresenter> create(
          MembersInjector<SharePresenter> sharePresenterMembersInjector,
          Provider<BookApi> mBookApiProvider) {
    return new SharePresenter_Factory(sharePresenterMembersInjector, mBookApiProvider);
  }
}
