/*
 * Builds a RecommendPresenter each time the injection graph asks for one. It passes a BookApi
 * taken from its provider into the constructor, then runs the members injector over the new object
 * before returning it. The static create wraps both collaborators in a factory.
 */
package com.solvofen.xiaoshuo.ui.read.presenter;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendPresenter_Factory implements Factory<RecommendPresenter> {
  private final MembersInjector<RecommendPresenter> recommendPresenterMembersInjector;

  private final Provider<BookApi> bookApiProvider;

  public RecommendPresenter_Factory(MembersInjector<RecommendPresenter> recommendPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    this.recommendPresenterMembersInjector = recommendPresenterMembersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RecommendPresenter get() {
    RecommendPresenter presenter = new RecommendPresenter(bookApiProvider.get());
    // Injection runs after construction, so injected fields are set on a fully built presenter;
    // every get() returns a new instance.
    recommendPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RecommendPresenter> create(
      MembersInjector<RecommendPresenter> recommendPresenterMembersInjector,
      Provider<BookApi> bookApiProvider) {
    return new RecommendPresenter_Factory(recommendPresenterMembersInjector, bookApiProvider);
  }
}
