/*
 * Supplies WithDrawPresenter to Dagger. get() takes a BookApi from its provider, passes it to the
 * WithDrawPresenter constructor, and then lets the members injector fill the remaining fields.
 * create is the static way to build the factory. Every get() builds a new presenter.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WithDrawPresenter: every get() builds a new one from the BookApi provider.
 */
public final class WithDrawPresenter_Factory implements Factory<WithDrawPresenter> {
  private final MembersInjector<WithDrawPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public WithDrawPresenter_Factory(
      MembersInjector<WithDrawPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public WithDrawPresenter get() {
    WithDrawPresenter instance = new WithDrawPresenter(bookApiProvider.get());
    // Injection happens after construction, so the constructor cannot rely on member-injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WithDrawPresenter> create(
      MembersInjector<WithDrawPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new WithDrawPresenter_Factory(membersInjector, bookApiProvider);
  }
}
