/*
 * Fetches the user's current gold balance for the ad-free page. getGoldAmount sends the token that
 * UserManager keeps for the context and retries through RetryWithDelay. It works on the IO
 * scheduler and calls back on the main thread, where the Integer from the reply goes to
 * resetGoldAmount and complete() ends the view's loading state. mView must be attached before the
 * call.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.contrct.FreeAdContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 免广告页：读取用户当前元宝数。
 */
public class FreeAdPresenter extends RxPresenter<FreeAdContract.View>
        implements FreeAdContract.Presenter<FreeAdContract.View> {

    private BookApi mBookApi;

    @Inject
    public FreeAdPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    public void getGoldAmount(Context context) {
        addSubscrebe(mBookApi.getGoldAmount(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<Integer>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> data) {
                        // The reply code is not checked here. The data the reply carries, null
                        // included, is passed to the view unchanged.
                        mView.resetGoldAmount(data.getData());
                    }

                    @Override
                    public void onFail(String message) {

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
