/*
 * Connects the record detail screen to its presenter: the presenter makes three requests, and the
 * view has three callbacks that take task rows, record rows and header counters.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.MyRecordNewHeadBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.RecordDetailBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;

import java.util.List;

public interface RecordDetailContract {

    interface View extends BaseContract.BaseView {
        //rv
        void refreshList(List<RecordDetailBean> data);

        /**
         * Despite its name, this is a view callback that receives task rows rather than making a
         * request; the presenter's getTaskList shares the name.
         */
        void getTaskList(List<WelfareViewBean> data);

        //headinfo
        void getHeadList(MyRecordNewHeadBean data);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        //获取任务列表
        void getTaskList();

        //获取积分信息
        void getIntegralInfo(Context context, String time);

        //加载头部数据
        void myRecordHeadData(Context context);


    }
}
