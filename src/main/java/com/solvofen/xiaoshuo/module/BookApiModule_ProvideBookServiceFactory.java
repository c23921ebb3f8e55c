/*
 * Dagger factory that turns BookApiModule.provideBookService into a Provider of BookApi, taking
 * the client from the given provider on every call; create() and the constructor give the same
 * result.
 */
package com.solvofen.xiaoshuo.module;

import com.solvofen.xiaoshuo.api.BookApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for BookApi. Each get() calls the module again, so nothing is cached at this
 * level.
 */
public final class BookApiModule_ProvideBookServiceFactory implements Factory<BookApi> {
  private final BookApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BookApiModule_ProvideBookServiceFactory(BookApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookApi get() {
    // A client is requested before each call, so whether services share a client depends on that
    // provider.
    BookApi provided = module.provideBookService(okHttpClientProvider.get());
    // A provides method not marked @Nullable must not yield null, so a null return fails here,
    // when the dependency is injected, instead of later at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BookApi> create(BookApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BookApiModule_ProvideBookServiceFactory(module, okHttpClientProvider);
  }
}
