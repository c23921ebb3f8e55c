/*
 * Supplies FreeAdPresenter to Dagger. Each get() asks the provider for a BookApi, passes it to the
 * constructor, and then applies member injection. create is the static way to build the factory.
 * The factory keeps only its two constructor arguments.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FreeAdPresenter: every get() builds a new one from the BookApi provider.
 */
public final class FreeAdPresenter_Factory implements Factory<FreeAdPresenter> {
  private final MembersInjector<FreeAdPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public FreeAdPresenter_Factory(
      MembersInjector<FreeAdPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FreeAdPresenter get() {
    FreeAdPresenter instance = new FreeAdPresenter(bookApiProvider.get());
    // This runs after the constructor, so fields injected by the members injector are not yet set
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FreeAdPresenter> create(
      MembersInjector<FreeAdPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FreeAdPresenter_Factory(membersInjector, bookApiProvider);
  }
}
