/*
 * Defines a view that receives the list of bound Zhifubao accounts and a presenter that adds
 * nothing to BaseContract.BasePresenter.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;

import java.util.List;

public interface ZhifubaoAccountContract {

    interface View extends BaseContract.BaseView {
        //user ali account
        void resetZhifubaoAccount(List<UserBindingZhifubaoBean> data);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


    }
}
