/*
 * Declares an empty view and presenter that add nothing to BaseContract's members.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;

public interface ZhifubaoAccountEditContract {

    interface View extends BaseContract.BaseView {


    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }
}
