/*
 * Links the mine tab's view and presenter. The view takes the user, version, read time, gold,
 * today's figure, the result of binding an invite, today's record with an int type, and the task
 * list and its statuses flagged daily or not. Beyond the base presenter, the presenter declares
 * only getVersion.
 */
package com.solvofen.xiaoshuo.ui.mine.contract;

import com.solvofen.xiaoshuo.base.BaseContract;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;

import java.util.List;

/**
 * The mine tab: the user, balances, read time, invite code and the tasks it reports.
 */
public interface MyFragmentContract {

    interface View extends BaseContract.BaseView {
        void showUserInfo(UserInfo info);

        void showVersion(AppVersionBean version);

        /**
         * These counts are boxed Integers, so they can arrive as null.
         */
        void refreshReadTimeUI(Integer readTime);

        void refreshGoldUI(Integer gold);

        void bindInvitationSuccess();

        void refreshTodayUi(Integer today);

        void getTodayRecord(UserAwardBean bean, int type);

        void refreshTaskList(List<TasksInfoBean> tasksList);

        void refreshTaskStatus(boolean isDaily, List<TaskStatusBean> taskStatusList);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getVersion(String version);
    }
}
