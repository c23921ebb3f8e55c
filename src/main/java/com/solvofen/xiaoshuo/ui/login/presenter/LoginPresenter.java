/*
 * Runs both login kinds through one pipeline: each public method only builds its BookApi call and
 * hands it to login, which runs it on the io scheduler, answers on the main thread and ties the
 * subscription to the presenter through addSubscrebe. A dialog goes up when the subscription
 * starts and complete() is called when it ends. Only an answer with code 1 and a user reaches
 * UserManager; every other outcome ends in loginFail.
 */
package com.solvofen.xiaoshuo.ui.login.presenter;

import android.content.Context;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.login.contract.LoginContract;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in by phone and password or by WeChat code. A user the server answers is kept by
 * UserManager, then login_success is posted and the view told.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View>
        implements LoginContract.Presenter<LoginContract.View> {

    /**
     * Set once by the constructor and only read afterwards.
     */
    private BookApi mBookApi;

    public LoginPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void phoneLogin(Context context, String phone, String password) {
        login(context, mBookApi.phoneLogin(phone, password));
    }

    @Override
    public void wechatLogin(Context context, String code) {
        login(context, mBookApi.wechatLogin(code));
    }

    /**
     * Shared by both login kinds; the callback holds the context until the answer arrives, so
     * UserManager can save the user with it.
     */
    private void login(final Context context, Observable<BaseResponse<UserInfo>> request) {
        addSubscrebe(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<BaseResponse<UserInfo>>() {
                    @Override
                    public void onStart() {
                        // The dialog is shown as the subscription starts, before any answer.
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserInfo> data) {
                        // A refusal (e.g. a wrong password) comes here too, with its reason.
                        if (data.getCode() != 1 || data.getData() == null) {
                            // Example: code 0 with a message, or code 1 with no user, both reach
                            // loginFail with the server's message.
                            mView.loginFail(data.getMessage());
                            return;
                        }
                        // Saving comes before the event and loginSuccess, so anything reacting to
                        // either already finds the new user in UserManager.
                        UserManager.getInstance().saveUserInfo(context, data.getData());
                        EventBus.getDefault().post(new BaseEvent<>(Event.LOGIN, null));
                        mView.loginSuccess();
                    }

                    @Override
                    public void onFail(String message) {
                        // A request error passes its message the same way a refusal does.
                        mView.loginFail(message);
                    }

                    @Override
                    public void onFinish() {
                        // Only this callback checks for a detached view, so complete() is skipped
                        // once the view is gone.
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void noNetWork() {
                        // A missing network gives loginFail a null message, which the view has to
                        // accept.
                        mView.loginFail(null);
                    }
                }));
    }
}
