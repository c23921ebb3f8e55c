/*
 * Builds ZhifubaoAccountEditPresenter objects for Dagger. Each get() takes a BookApi from the
 * provider, passes it to the presenter's constructor, then runs the members injector on the new
 * object.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ZhifubaoAccountEditPresenter: every get() builds a new one from the BookApi provider.
 */
public final class ZhifubaoAccountEditPresenter_Factory implements Factory<ZhifubaoAccountEditPresenter> {
  private final MembersInjector<ZhifubaoAccountEditPresenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public ZhifubaoAccountEditPresenter_Factory(
      MembersInjector<ZhifubaoAccountEditPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ZhifubaoAccountEditPresenter get() {
    ZhifubaoAccountEditPresenter instance = new ZhifubaoAccountEditPresenter(bookApiProvider.get());
    // Members injection runs after construction, so any field it fills is still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Gives the same result as calling the constructor. Nothing is cached, so every get() makes a
   * new presenter.
   */
  public static Factory<ZhifubaoAccountEditPresenter> create(
      MembersInjector<ZhifubaoAccountEditPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ZhifubaoAccountEditPresenter_Factory(membersInjector, bookApiProvider);
  }
}
