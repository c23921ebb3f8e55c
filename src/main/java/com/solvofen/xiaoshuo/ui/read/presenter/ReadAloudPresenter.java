/*
 * Fetches one book's detail through BookApi and gives it to ReadAloudContract.View on the main
 * thread. The call retries as RetryWithDelay(1, 2) allows and runs on an IO thread. The response
 * code is not checked: any answer with non-null data is shown. Failures are dropped without
 * notice, while a missing network shows the view's error. The subscription is added with
 * addSubscrebe.
 */
package com.solvofen.xiaoshuo.ui.read.presenter;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.contract.ReadAloudContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the detail of the book being listened to.
 */
public class ReadAloudPresenter extends RxPresenter<ReadAloudContract.View>
        implements ReadAloudContract.Presenter<ReadAloudContract.View> {

    private BookApi mBookApi;

    @Inject
    public ReadAloudPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getBookDetail(String bookId) {
        // Retry comes before the thread switch, so a repeated attempt also runs on the IO thread.
        addSubscrebe(mBookApi.getBookDetail(bookId)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<BookDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BookDetailBean> data) {
                        // Only null data is skipped. An answer with data is shown whatever its
                        // code.
                        if (data.getData() != null) {
                            mView.showBookDetail(data.getData());
                        }
                    }

                    // A failure gives the view nothing. Only complete and showError reach it.
                    @Override
                    public void onFail(String message) {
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
