/*
 * Each get() takes a BookApi from the provider, builds the presenter with it, and then runs the
 * members injector on the result.
 */
package com.solvofen.xiaoshuo.ui.read.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ReadAloudPresenter: every get() builds a new one from the BookApi provider.
 */
public final class ReadAloudPresenter_Factory implements Factory<ReadAloudPresenter> {
  private final MembersInjector<ReadAloudPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public ReadAloudPresenter_Factory(
      MembersInjector<ReadAloudPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReadAloudPresenter get() {
    // A BookApi is taken from the provider on each get(), not once at creation.
    ReadAloudPresenter instance = new ReadAloudPresenter(bookApiProvider.get());
    // Injection follows construction, so injected fields are set only after the constructor
    // returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReadAloudPresenter> create(
      MembersInjector<ReadAloudPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ReadAloudPresenter_Factory(membersInjector, bookApiProvider);
  }
}
