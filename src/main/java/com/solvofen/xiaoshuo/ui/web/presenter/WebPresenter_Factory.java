/*
 * Builds a WebPresenter for Dagger. Each get call constructs a new presenter from the BookApi
 * provider and then runs the members injector on it before returning. create only wraps the two
 * inputs, and nothing is cached.
 */
package com.solvofen.xiaoshuo.ui.web.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> webPresenterMembersInjector;

  private final Provider<BookApi> bookApiProvider;

  public WebPresenter_Factory(MembersInjector<WebPresenter> webPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    this.webPresenterMembersInjector = webPresenterMembersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public WebPresenter get() {
    // Constructor injection comes first and field injection second, so the presenter is complete
    // only after injectMembers returns.
    WebPresenter presenter = new WebPresenter(bookApiProvider.get());
    webPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> webPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    return new WebPresenter_Factory(webPresenterMembersInjector, bookApiProvider);
  }
}
