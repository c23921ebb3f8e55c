/*
 * Supplies BookApi2 to Dagger by calling the module's provideBookService2 with an OkHttpClient
 * taken from the injected provider on every get(), and rejects a null result.
 */
package com.solvofen.xiaoshuo.module;

import com.solvofen.xiaoshuo.api.BookApi2;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BookApiModule_ProvideBookService2Factory implements Factory<BookApi2> {
  private final BookApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BookApiModule_ProvideBookService2Factory(BookApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookApi2 get() {
    // Each call asks the provider for a client again, so whether clients are shared depends on how
    // that provider is scoped.
    BookApi2 provided = module.provideBookService2(okHttpClientProvider.get());
    // The provides method is not marked @Nullable, so a null return is turned into an immediate
    // exception rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BookApi2> create(BookApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BookApiModule_ProvideBookService2Factory(module, okHttpClientProvider);
  }
}
