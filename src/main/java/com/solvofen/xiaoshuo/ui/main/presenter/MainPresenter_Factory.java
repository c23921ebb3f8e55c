/*
 * Dagger factory that builds a new MainPresenter on each get: the BookApi from its provider goes
 * to the constructor, then the members injector fills any injected fields, so the presenter is
 * complete before it is returned.
 */
package com.solvofen.xiaoshuo.ui.main.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<BookApi> bookApiProvider;

  public MainPresenter_Factory(MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter presenter = new MainPresenter(bookApiProvider.get());
    mainPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry that wraps the two given sources in a new factory.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    return new MainPresenter_Factory(mainPresenterMembersInjector, bookApiProvider);
  }
}
