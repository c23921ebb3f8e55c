/*
 * Defines the welfare screen's view and presenter. Presenter calls ask for tasks, task state,
 * reading time and the gold amount, or add points. The view takes the results through its refresh
 * and reset callbacks, from sign-in results and sign-in days to award packages and the current
 * gold count.
 */
package com.solvofen.xiaoshuo.ui.welfare.contrct;

import android.content.Context;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.welfare.bean.AwardInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.IntegralDayBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;

import java.util.List;

public interface WelfareContract {

    /**
     * resetGoldAmount takes a boxed Integer, so a view must handle null; resetIntegralDay gets a
     * boolean isClick next to the reading-time bean.
     */
    interface View extends BaseContract.BaseView {
        //show Info
        void showShareInfo(DailyShareBean dailyAwardShareBean);

        //rv
        void refreshTaskList(List<WelfareViewBean> data);

        //签到成功
        void resetSign(SignBean result);

        //签到天数
        void resetSignDays(List<UserSignBean> signBean);

        //领取礼包
        void resetIntegralAward(AwardInfoBean info);

        //阅读时间
        void resetIntegralDay(IntegralDayBean dayBean, boolean isClick);

        //当前金币
        void resetGoldAmount(Integer goldAmount);

        /**
         * Takes no arguments, so the view learns only that a conversion succeeded, not the amount;
         * it matches ConvertContract.View.convertSuccess.
         */
        void convertSuccess();

    }

    /**
     * setIntegralInfo matches ConvertContract.Presenter exactly, so change both together.
     * setIntegralDay takes its key and value as Strings.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        //获取任务列表
        void getTaskList();

        //获取任务状态
        void getTaskState(Context context);

        //增加积分
        void setIntegralInfo(Context context, String type, String source, String expenseDetail, String goldNum, String usage);

        //获取指定天数阅读时间
        void getIntegralDay(Context context);

        //阅读下一个
        void setIntegralDay(Context context, String key, String value);

        //获取当前金币
        void getGoldAmount(Context context);
    }
}
