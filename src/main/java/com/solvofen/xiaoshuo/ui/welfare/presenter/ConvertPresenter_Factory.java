/*
 * Supplies ConvertPresenter to Dagger. get() takes a BookApi from the provider, passes it to the
 * constructor, and then runs the members injector on the new object. create is the static way to
 * build the factory. Nothing is cached between calls.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ConvertPresenter: every get() builds a new one from the BookApi provider.
 */
public final class ConvertPresenter_Factory implements Factory<ConvertPresenter> {
  private final MembersInjector<ConvertPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public ConvertPresenter_Factory(
      MembersInjector<ConvertPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ConvertPresenter get() {
    ConvertPresenter instance = new ConvertPresenter(bookApiProvider.get());
    // Member injection runs after construction, so the presenter is fully injected only after this
    // line.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConvertPresenter> create(
      MembersInjector<ConvertPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ConvertPresenter_Factory(membersInjector, bookApiProvider);
  }
}
