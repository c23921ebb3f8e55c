/*
 * Supplies ZhifubaoAccountPresenter to Dagger. Every get() constructs a fresh presenter around the
 * BookApi the provider returns, then applies members injection to it.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ZhifubaoAccountPresenter: every get() builds a new one from the BookApi provider.
 */
public final class ZhifubaoAccountPresenter_Factory implements Factory<ZhifubaoAccountPresenter> {
  private final MembersInjector<ZhifubaoAccountPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public ZhifubaoAccountPresenter_Factory(
      MembersInjector<ZhifubaoAccountPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ZhifubaoAccountPresenter get() {
    // The constructor runs before injectMembers, so fields that members injection fills cannot be
    // used in the constructor.
    ZhifubaoAccountPresenter instance = new ZhifubaoAccountPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static shortcut for the constructor, with no caching of presenters.
   */
  public static Factory<ZhifubaoAccountPresenter> create(
      MembersInjector<ZhifubaoAccountPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ZhifubaoAccountPresenter_Factory(membersInjector, bookApiProvider);
  }
}
