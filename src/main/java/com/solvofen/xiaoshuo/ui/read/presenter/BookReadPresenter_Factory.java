/*
 * get() takes a BookApi and a BookApi2 from their providers and passes them to the @Inject
 * constructor. It then runs the members injector on the new presenter before returning it.
 * create() only stores the three dependencies.
 */
package com.solvofen.xiaoshuo.ui.read.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BookReadPresenter. Every get() builds a fresh instance.
 */
public final class BookReadPresenter_Factory implements Factory<BookReadPresenter> {
  private final MembersInjector<BookReadPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;
  private final Provider<BookApi2> bookApi2Provider;

  public BookReadPresenter_Factory(MembersInjector<BookReadPresenter> membersInjector,
      Provider<BookApi> bookApiProvider, Provider<BookApi2> bookApi2Provider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
    this.bookApi2Provider = bookApi2Provider;
  }

  @Override
  public BookReadPresenter get() {
    // Constructor arguments are taken from the providers on each call, not once when the factory
    // is made.
    BookReadPresenter instance = new BookReadPresenter(bookApiProvider.get(), bookApi2Provider.get());
    // Field injection runs after construction, so fields it sets are not yet filled while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Stores the injector and providers. Nothing is built until get() is called.
   */
  public static Factory<BookReadPresenter> create(MembersInjector<BookReadPresenter> membersInjector,
      Provider<BookApi> bookApiProvider, Provider<BookApi2> bookApi2Provider) {
    return new BookReadPresenter_Factory(membersInjector, bookApiProvider, bookApi2Provider);
  }
}
