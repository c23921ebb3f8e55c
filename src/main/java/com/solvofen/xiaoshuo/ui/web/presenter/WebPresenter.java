/*
 * Fetches a web page's address for a page type and reports the result to the view. A response with
 * data goes to refreshWebUI. Empty data, failure and no network all call showError, and onFinish
 * calls complete. The request runs on the io scheduler, results come back on the main thread, and
 * the subscription is registered through addSubscrebe from RxPresenter.
 */
package com.solvofen.xiaoshuo.ui.web.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.ui.web.bean.WebUrlBean;
import com.solvofen.xiaoshuo.ui.web.contract.WebContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for a page type's address; without one the view shows its fallback.
 */
public class WebPresenter extends RxPresenter<WebContract.View>
        implements WebContract.Presenter<WebContract.View> {

    private BookApi bookApi;

    @Inject
    public WebPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAgreement(int type) {
        // retryWhen sits before the schedulers, so a failed request is retried through
        // RetryWithDelay before any error reaches onFail.
        addSubscrebe(bookApi.getAgreement(type)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<WebUrlBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WebUrlBean> data) {
                        // A successful call without data is handled like a failure, so the view
                        // takes the same fallback path in both cases.
                        if (data.getData() != null) {
                            mView.refreshWebUI(data.getData());
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        mView.showError();
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        mView.showError();
                    }
                }));
    }
}
