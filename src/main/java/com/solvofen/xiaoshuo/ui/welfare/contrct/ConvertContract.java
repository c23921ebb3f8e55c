package com.solvofen.xiaoshuo.ui.welfare.contrct;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;

public interface ConvertContract {

    interface View extends BaseContract.BaseView {
        void convertSuccess();

    }

    /**
     * setIntegralInfo takes every value as a String, goldNum included, so callers must format the
     * numbers.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        //增加积分
        void setIntegralInfo(Context context, String type, String source, String expenseDetail, String goldNum, String usage);


    }
}
