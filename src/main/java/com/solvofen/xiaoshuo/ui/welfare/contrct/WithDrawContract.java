/*
 * Defines a withdrawal view that shows the award summary, lists the user's bound Zhifubao accounts
 * and gets a plain String message back after a submission, with a presenter that declares nothing
 * extra.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;

import java.util.List;

public interface WithDrawContract {

    interface View extends BaseContract.BaseView {
        //show Info
        void showUserAwardInfo(UserAwardBean userAwardBean);

        //user ali account
        void resetZhifubaoAccount(List<UserBindingZhifubaoBean> data);

        void submitBack(String message);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


    }
}
