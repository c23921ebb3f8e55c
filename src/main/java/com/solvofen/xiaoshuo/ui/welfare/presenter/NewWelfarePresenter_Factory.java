/*
 * Builds NewWelfarePresenter instances for Dagger. get() constructs a new presenter with the
 * BookApi from bookApiProvider and then runs membersInjector on it. Constructor injection
 * therefore always comes before member injection, and each get() call returns a separate instance.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewWelfarePresenter_Factory implements Factory<NewWelfarePresenter> {
  private final MembersInjector<NewWelfarePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public NewWelfarePresenter_Factory(
      MembersInjector<NewWelfarePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public NewWelfarePresenter get() {
    NewWelfarePresenter instance = new NewWelfarePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory.
   */
  public static Factory<NewWelfarePresenter> create(
      MembersInjector<NewWelfarePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new NewWelfarePresenter_Factory(membersInjector, bookApiProvider);
  }
}
