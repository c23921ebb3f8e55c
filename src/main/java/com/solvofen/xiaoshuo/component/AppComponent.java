package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;
import com.solvofen.xiaoshuo.module.BookApiModule;

import dagger.Component;

/**
 * The application's component: hands the server APIs to the screen components that depend on it.
 */
@Component(modules = BookApiModule.class)
public interface AppComponent {

    BookApi getReaderApi();

    BookApi2 getReaderApi2();
}
