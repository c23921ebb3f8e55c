/*
 * Defines a view that shows the user's award summary and award records, each call tagged with an
 * int type, and a presenter with no methods beyond BaseContract.BasePresenter.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;

import java.util.List;

public interface MineEarningsContract {

    interface View extends BaseContract.BaseView {
        //show Info
        void showUserAwardInfo(UserAwardBean userAwardBean, int type);

        //record
        void showUserAwardRecord(List<UserAwardRecordBean> records, int type);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }
}
