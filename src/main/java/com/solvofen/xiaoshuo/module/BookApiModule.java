/*
 * Dagger module that supplies an OkHttpClient with a logging interceptor and two Retrofit service
 * interfaces built on that client. Both services come from the private retrofit helper, so they
 * share the base URL, converters and call adapter, and each provide call builds a new Retrofit
 * instance.
 */
package com.solvofen.xiaoshuo.module;

import android.text.TextUtils;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;
import com.solvofen.xiaoshuo.api.support.Logger;
import com.solvofen.xiaoshuo.api.support.LoggingInterceptor;
import com.solvofen.xiaoshuo.constant.Constant;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the HTTP client and the two server APIs. The base URL is the system property
 * xiaoshuo.api.url when set, else Constant.getBaseApiUrl().
 */
@Module
public class BookApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient() {
        LoggingInterceptor logging = new LoggingInterceptor(new Logger()).setLevel(LoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
    }

    @Provides
    protected BookApi provideBookService(OkHttpClient okHttpClient) {
        return retrofit(okHttpClient).create(BookApi.class);
    }

    @Provides
    protected BookApi2 provideBookService2(OkHttpClient okHttpClient) {
        return retrofit(okHttpClient).create(BookApi2.class);
    }

    private static Retrofit retrofit(OkHttpClient okHttpClient) {
        // The property is read each time a service is built; an empty value counts as unset and
        // falls back to the constant.
        String url = System.getProperty("xiaoshuo.api.url");
        // Retrofit tries converter factories in the order they are added, so the scalars one gets
        // String and primitive bodies first, before Gson, which accepts any type. The call adapter
        // lets interface methods return RxJava Observables.
        return new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(url) ? Constant.getBaseApiUrl() : url)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
