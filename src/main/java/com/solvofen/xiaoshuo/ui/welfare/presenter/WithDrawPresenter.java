/*
 * Serves the withdrawal screen: it loads the user's bindings as UserBindingZhifubaoBean items,
 * submits an exchange request as a json string and loads award info for a given type. Each request
 * carries the token from UserManager, runs on the io scheduler and returns on the main thread. Its
 * subscription goes to the RxPresenter base through addSubscrebe. Every outcome is reported to
 * ActionBuryManager under the method's name, with 1 for success and 0 for failure.
 */
package com.solvofen.xiaoshuo.ui.welfare.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WithDrawContract;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawPresenter extends RxPresenter<WithDrawContract.View>
        implements WithDrawContract.Presenter<WithDrawContract.View> {
    /**
     * Injected once, and also passed to ActionBuryManager so the outcome reports go through the
     * same API.
     */
    private BookApi mBookApi;

    @Inject
    public WithDrawPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    /**
     * Loads the bindings with one delayed retry and hands the list to resetZhifubaoAccount. No
     * dialog is opened and onFinish is empty, so this call gives the view neither showDialog nor
     * complete.
     */
    public void showUserBinding(Context context) {
        addSubscrebe(mBookApi.showUserBinding(UserManager.getInstance().getToken(context))
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<List<UserBindingZhifubaoBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserBindingZhifubaoBean>> data) {
                        mView.resetZhifubaoAccount(data.getData());
                        // The report comes after the view update, so an exception thrown in
                        // resetZhifubaoAccount would skip it.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"showUserBinding",1);
                    }

                    @Override
                    public void onFail(String message) {
                        // The failure is logged and reported as 0, but the view is not told.
                        AppLog.e(message);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"showUserBinding",0);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void noNetWork() {
                    }
                }));
    }

    public void submitExchangeBonus(Context context, String json) {
        // The json string is sent unchanged, once: a lost answer is not retried, since the server may
        // already have filed the exchange.
        addSubscrebe(mBookApi.submitExchangeBonus(UserManager.getInstance().getToken(context),json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // A dialog is shown here, and onFinish later calls complete, unlike in
                        // showUserBinding.
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The reply is an untyped BaseResponse, so the view receives its message
                        // text rather than a data payload.
                        mView.submitBack(data.getMessage());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"submitExchangeBonus",1);
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"submitExchangeBonus",0);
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

    public void getUserAward(Context context,int type) {
        // type is sent as given, with no check on its range.
        addSubscrebe(mBookApi.getUserAward(UserManager.getInstance().getToken(context),type)
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<UserAwardBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAwardBean> data) {
                        // The UserAwardBean goes to the view as it is. The report name is
                        // getUserAward whatever type was requested.
                        mView.showUserAwardInfo(data.getData());
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserAward",1);
                    }

                    @Override
                    public void onFail(String message) {
                        // The failure is reported but not logged or shown, so the view gets no
                        // error call here.
                        ActionBuryManager.reportApiAction(mBookApi,mCompositeSubscription,"getUserAward",0);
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
