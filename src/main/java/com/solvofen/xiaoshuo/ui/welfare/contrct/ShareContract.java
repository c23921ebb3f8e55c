/*
 * Defines a view that receives daily share info and invitation info through two separate
 * callbacks, and a presenter that declares nothing beyond BaseContract.BasePresenter.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyInvitationBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;

public interface ShareContract {

    interface View extends BaseContract.BaseView {
        //show Info
        void showShareInfo(DailyShareBean dailyAwardShareBean);

        //show Info
        void showInvitationInfo(DailyInvitationBean invitationBean);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


    }
}
