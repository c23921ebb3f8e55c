package com.solvofen.xiaoshuo.ui.welfare.contrct;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;

import java.util.List;

public interface NewWelfareContract {

    /**
     * refreshTaskStatus gets the daily flag its statuses were requested with. resetSign gets the raw
     * BaseResponse rather than a parsed bean.
     */
    interface View extends BaseContract.BaseView {
        //show Info
        void showUserAwardInfo(UserAwardBean userAwardBean);

        //show Share
        void showShareInfo(DailyShareBean dailyAwardShareBean);

        //任务栏信息
        void refreshTaskList(List<TasksInfoBean> tasks);

        //签到成功
        void resetSign(BaseResponse response);

        //签到天数
        void resetSignDays(SignStateBean signBean);

        //阅读时间
        void resetReadingDays(ReadingStateBean readingBeans);

        //状态
        void refreshTaskStatus(boolean isDaily, List<TaskStatusBean> states);
    }

    /**
     * reportTask and getTaskAward take the same TasksInfoBean type that refreshTaskList delivers,
     * so a listed task can be passed back unchanged.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        //获取任务列表
        void getTaskList();

        //上传任务状态
        void reportTask(Context context, TasksInfoBean taskBean);

        //领取奖励
        void getTaskAward(Context context, TasksInfoBean bean);


    }
}
