/*
 * Supplies MineEarningsPresenter to Dagger. get() pulls a BookApi from its provider, builds the
 * presenter with it, and then runs the members injector on the result. create is the static way to
 * build the factory. Nothing is cached, so two get() calls give two separate presenters.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MineEarningsPresenter: every get() builds a new one from the BookApi provider.
 */
public final class MineEarningsPresenter_Factory implements Factory<MineEarningsPresenter> {
  private final MembersInjector<MineEarningsPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public MineEarningsPresenter_Factory(
      MembersInjector<MineEarningsPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MineEarningsPresenter get() {
    MineEarningsPresenter instance = new MineEarningsPresenter(bookApiProvider.get());
    // The instance is complete only after this call, so it is returned only after member injection
    // has run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MineEarningsPresenter> create(
      MembersInjector<MineEarningsPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MineEarningsPresenter_Factory(membersInjector, bookApiProvider);
  }
}
