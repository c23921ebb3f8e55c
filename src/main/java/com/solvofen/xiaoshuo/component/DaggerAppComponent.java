/*
 * Builds the network graph once, in the constructor. The client provider is made first and handed
 * to both API factories, so both APIs are built over the same OkHttpClient instance. The getters
 * only read the cached providers.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;
import com.solvofen.xiaoshuo.module.BookApiModule;
import com.solvofen.xiaoshuo.module.BookApiModule_ProvideBookService2Factory;
import com.solvofen.xiaoshuo.module.BookApiModule_ProvideBookServiceFactory;
import com.solvofen.xiaoshuo.module.BookApiModule_ProvideOkHttpClientFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * AppComponent written by hand in the form Dagger generates. The client and both APIs are made
 * once per component (double-checked), so every screen shares them.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<BookApi> provideBookServiceProvider;

  private Provider<BookApi2> provideBookService2Provider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This must come first, because both API providers below take this provider as their input.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(BookApiModule_ProvideOkHttpClientFactory.create(builder.bookApiModule));
    this.provideBookServiceProvider =
        DoubleCheck.provider(
            BookApiModule_ProvideBookServiceFactory.create(
                builder.bookApiModule, provideOkHttpClientProvider));
    // This is built the same way as the first API, over the same client provider, so the two APIs
    // never get separate clients.
    this.provideBookService2Provider =
        DoubleCheck.provider(
            BookApiModule_ProvideBookService2Factory.create(
                builder.bookApiModule, provideOkHttpClientProvider));
  }

  @Override
  public BookApi getReaderApi() {
    // DoubleCheck creates the API on the first call and returns that same object on every later
    // call, from any thread.
    return provideBookServiceProvider.get();
  }

  @Override
  public BookApi2 getReaderApi2() {
    return provideBookService2Provider.get();
  }

  public static final class Builder {
    private BookApiModule bookApiModule;

    private Builder() {}

    public AppComponent build() {
      // A builder given no module gets a default one, so builder().build() works on its own.
      if (bookApiModule == null) {
        this.bookApiModule = new BookApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder bookApiModule(BookApiModule bookApiModule) {
      // A null module fails here with a NullPointerException instead of at build time.
      this.bookApiModule = Preconditions.checkNotNull(bookApiModule);
      return this;
    }
  }
}
