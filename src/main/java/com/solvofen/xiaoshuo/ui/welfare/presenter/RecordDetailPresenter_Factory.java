/*
 * Builds RecordDetailPresenter instances for Dagger. get() constructs a new presenter with the
 * BookApi from bookApiProvider and then applies membersInjector to it. Member injection therefore
 * always follows construction, and no instance is cached between calls.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordDetailPresenter_Factory implements Factory<RecordDetailPresenter> {
  private final MembersInjector<RecordDetailPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public RecordDetailPresenter_Factory(
      MembersInjector<RecordDetailPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RecordDetailPresenter get() {
    RecordDetailPresenter instance = new RecordDetailPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just wraps both arguments in a new factory. It adds no caching, so
   * every get() on the result still builds a fresh presenter.
   */
  public static Factory<RecordDetailPresenter> create(
      MembersInjector<RecordDetailPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RecordDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
