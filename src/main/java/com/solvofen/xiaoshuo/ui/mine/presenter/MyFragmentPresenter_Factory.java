/*
 * Builds MyFragmentPresenter for dependency injection. get() takes a BookApi from its provider,
 * constructs the presenter and then runs the members injector on it before returning. create()
 * wraps both providers into a new factory.
 */
package com.solvofen.xiaoshuo.ui.mine.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFragmentPresenter_Factory implements Factory<MyFragmentPresenter> {
  private final MembersInjector<MyFragmentPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyFragmentPresenter_Factory(MembersInjector<MyFragmentPresenter> membersInjector,
      Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyFragmentPresenter get() {
    MyFragmentPresenter instance =
        new MyFragmentPresenter(bookApiProvider.get());
    // Member injection runs only after the constructor finishes, so injected fields are not yet
    // set inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyFragmentPresenter> create(
      MembersInjector<MyFragmentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyFragmentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
