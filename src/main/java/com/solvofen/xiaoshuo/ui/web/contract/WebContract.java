package com.solvofen.xiaoshuo.ui.web.contract;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.web.bean.WebUrlBean;

/**
 * A web page of the app (disclaimer, privacy, agreement, FAQ, task rules) whose address the
 * server gives by page type.
 */
public interface WebContract {

    interface View extends BaseContract.BaseView {
        void refreshWebUI(WebUrlBean webUrlBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAgreement(int type);
    }
}
