/*
 * Holds the injected BookApi for the WithDrawDetailContract view but defines nothing beyond its
 * constructor, so it makes no requests of its own.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WithDrawDetailContract;

import javax.inject.Inject;

public class WithDrawDetailPresenter extends RxPresenter<WithDrawDetailContract.View>
        implements WithDrawDetailContract.Presenter<WithDrawDetailContract.View> {
    private BookApi mBookApi;

    @Inject
    public WithDrawDetailPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }
}
