/*
 * Each get builds a fresh AdsPresenter, so no instance is shared between callers. The BookApi
 * comes from the provider at that moment, and the members injector then fills any field-level
 * injections. create only wraps the constructor with the same two collaborators.
 */
package com.solvofen.xiaoshuo.ad.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AdsPresenter instances to Dagger, building each one from the BookApi provider.
 */
public final class AdsPresenter_Factory implements Factory<AdsPresenter> {
  private final MembersInjector<AdsPresenter> adsPresenterMembersInjector;

  private final Provider<BookApi> bookApiProvider;

  public AdsPresenter_Factory(
      MembersInjector<AdsPresenter> adsPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    this.adsPresenterMembersInjector = adsPresenterMembersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AdsPresenter get() {
    AdsPresenter presenter = new AdsPresenter(bookApiProvider.get());
    // Runs after construction, so mBookApi, which the constructor sets, is already in place when
    // members injection happens.
    adsPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AdsPresenter> create(
      MembersInjector<AdsPresenter> adsPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    return new AdsPresenter_Factory(adsPresenterMembersInjector, bookApiProvider);
  }
}
