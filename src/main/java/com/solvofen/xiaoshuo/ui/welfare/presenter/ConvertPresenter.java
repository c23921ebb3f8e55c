/*
 * Sends a points-spending entry to the server for the logged-in user and turns the reply into view
 * calls. setIntegralInfo builds the request from the token that UserManager holds for the context
 * plus the caller's five values. The request runs on the IO scheduler and its callbacks run on the
 * main thread. There the dialog opens, success or an error is shown, and complete() is called.
 * mView comes from RxPresenter and is dereferenced in every callback, so a view must be attached
 * before the call.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.contrct.ConvertContract;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 元宝兑换：以 setIntegralInfo 记一笔元宝支出，成功后通知 view。
 */
public class ConvertPresenter extends RxPresenter<ConvertContract.View>
        implements ConvertContract.Presenter<ConvertContract.View> {

    private BookApi mBookApi;

    @Inject
    public ConvertPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void setIntegralInfo(Context context, String type, String source, String expenseDetail, String goldNum, String usage) {
        // RetryWithDelay subscribes again after an error before onFail is reached, so one failing
        // request can reach the server a second time. The subscription is passed to addSubscrebe
        // rather than kept here.
        addSubscrebe(mBookApi.setIntegralInfo(UserManager.getInstance().getToken(context), type, source, expenseDetail, goldNum, usage)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Only code 1 counts as a successful conversion. For example, a code-0
                        // reply shows its server message as a toast, and convertSuccess is not
                        // called.
                        if (data.getCode() == 1) {
                            mView.convertSuccess();
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed request both shows its message and puts the view into its error
                        // state.
                        ToastUtils.showToast(message);
                        mView.showError();
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {

                    }
                }));
    }
}
