package com.solvofen.xiaoshuo.ui.login.contract;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;

public interface LoginContract {

    /**
     * loginFail gets the server's reason when it refuses, e.g. a wrong password.
     */
    interface View extends BaseContract.BaseView {
        void loginSuccess();

        void loginFail(String message);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void phoneLogin(Context context, String phone, String password);

        void wechatLogin(Context context, String code);
    }
}
