/*
 * Declares an empty view and presenter, so both use only BaseContract's members.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;

public interface WithDrawDetailContract {

    interface View extends BaseContract.BaseView {


    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }
}
