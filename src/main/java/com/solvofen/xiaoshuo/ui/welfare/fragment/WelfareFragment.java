/*
 * Shows the welfare task list: a presenter loads tasks (per-user task state when logged in, the
 * plain list otherwise), refreshTaskList sorts them into a sign-in row, a new-task section and a
 * daily section, and the adapter renders them. Row taps and the sign-in button start tasks such as
 * a reward video, a share or a tab switch, and finished tasks are reported back through
 * completeTask. EventBus messages for login, logout, gold changes, reading time and shares trigger
 * reloads and completions. The fields mData, currentViewBean, taskBean and isSharing carry state
 * from a tap to the later callback that completes it.
 */
package com.solvofen.xiaoshuo.ui.welfare.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.bean.support.WelfareDialogBean;
import com.solvofen.xiaoshuo.common.AdVideoCallback;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.dialog.WelfareFullDialog;
import com.solvofen.xiaoshuo.dialog.WelfareShareDialog;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.FreeAdActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ShareActivity;
import com.solvofen.xiaoshuo.ui.welfare.adapter.WelfareShowAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.AwardInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.IntegralDayBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WelfareContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【福利签到】视图界面
 */
public class WelfareFragment extends BaseFragment implements WelfareContract.View, WelfareShowAdapter.OnButtonClickListener {
    /**
     * Its refresh listener reloads the task list; complete and refreshTaskList stop the spinner
     * again.
     */
    @Bind(R.id.pull_to_refresh_layout)
    SmartRefreshLayout ptrFrameLayout;
    @Bind(R.id.fm_welfare_rcy)
    RecyclerView mRcy;
    /**
     * Both presenters stay null until setupActivityComponent injects them.
     */
    @Inject
    WelfarePresenter mPresenter;
    @Inject
    AdsPresenter mAdPresenter;
    private WelfareShowAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Tasks with taskPoints "4", kept out of the visible list and handed to FreeAdActivity when
     * the reward dialog's button is pressed.
     */
    private List<WelfareViewBean> convertList;
    private List<WelfareViewBean> newTaskList;
    private List<WelfareViewBean> dayTaskList;
    /**
     * True only between a daily-share tap and the onResume that credits it; any other tap,
     * becoming invisible, or posting the credit clears it.
     */
    private boolean isSharing;
    /**
     * Sign-in data from the last button press; resetIntegralDay reads its amount when isClick is
     * true, so it has to be set before then.
     */
    private WelfareDialogBean taskBean;
    /**
     * Rows shown by the adapter; index 0 is treated as the sign-in row by resetGoldAmount,
     * resetIntegralDay and onButtonClick. Null until the first list arrives.
     */
    private List<WelfareViewBean> mData;

    /**
     * Last tapped row; onAdClose and the share checks read it after the asynchronous step has
     * finished.
     */
    private WelfareViewBean currentViewBean;
    /**
     * Task ids, compared with getId() of each row in itemClick, notifyMessage and
     * completeTaskForNotify.
     */
    public static final int WATCH_VIDEO_TASK = 2;
    private static final int FIRST_LOGIN_TASK = 3;
    private static final int LUCKY_DRAW_TASK = 7;
    public static final int WATCH_READ_TIMER_TASK = 9;
    private static final int FIRST_READ_TIME_TASK = 1;

    private static final int DAILY_SHARE_TASK = 10;
    private static final int INVITE_FRIEND_TASK = 11;
    private static final int FIRST_SHARE_TASK = 12;

    @Override
    protected void setupActivityComponent(AppComponent component) {
        // Injects mPresenter and mAdPresenter; attachView dereferences mPresenter, so this
        // injection has to happen before it.
        DaggerMainComponent
                .builder().appComponent(component).build().inject(this);

    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroyView; notifyMessage receives events only in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_welfare_layout;
    }

    /**
     * Logged-in users get their own task state, guests only the generic list.
     */
    private void refreshTaskList() {
        if (UserManager.getInstance().isLogin(mContext)) {
            mPresenter.getTaskState(mContext);
        } else {
            mPresenter.getTaskList();
        }
    }

    @Override
    public void configViews() {
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRcy.setLayoutManager(layoutManager);

        mAdapter = new WelfareShowAdapter(getActivity());
        // Row taps go to itemClick; button taps go to onButtonClick through the listener set just
        // below.
        mAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<WelfareViewBean>() {
            @Override
            public void onItemClick(int position, WelfareViewBean bean) {
                itemClick(position, bean);
            }
        });
        mAdapter.setOnButtonClickListener(this);
        mAdapter.setData(mData);
        mRcy.setAdapter(mAdapter);
        // Shows the refresh spinner at once; the listener below sends every later pull to
        // refreshTaskList.
        ptrFrameLayout.autoRefresh();
        ptrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshTaskList();
            }
        });
        // Only pull-down refresh is used.
        ptrFrameLayout.setEnableLoadMore(false);
    }

    /**
     * 点击
     */
    private void itemClick(int position, WelfareViewBean bean) {
        // Cleared first so that only a daily-share tap leaves it set.
        isSharing = false;
        currentViewBean = bean;
        // Guests are sent to login for any row and the row itself is not acted on.
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Only rows with status 0 are actionable; any other status is ignored.
        if (bean.getStatus() != 0) return;
        switch (bean.getId()) {
            case FIRST_READ_TIME_TASK:
                ((MainActivity) activity).setCurrentItem(0);
                break;
            case WATCH_VIDEO_TASK:
                handleVideoAd();
                break;
            case FIRST_LOGIN_TASK:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case LUCKY_DRAW_TASK:
                ToastUtils.showToast("幸运抽奖");
                break;
            case WATCH_READ_TIMER_TASK:
                ((MainActivity) activity).setCurrentItem(1);
                break;
            case DAILY_SHARE_TASK:
                // The presenter fetches share data for this app tag; isSharing then lets onResume
                // credit the daily share when the user comes back.
                mPresenter.getShareImg(AppUtils.getTagFormAppId());
                isSharing = true;
                break;
            case INVITE_FRIEND_TASK:
                startActivity(new Intent(mContext, ShareActivity.class));
                break;
            case FIRST_SHARE_TASK:
                // Same request as the daily share but without setting isSharing, so returning to
                // the fragment does not post a share credit.
                mPresenter.getShareImg(AppUtils.getTagFormAppId());
                break;
        }
    }

    /**
     * 处理通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyMessage(BaseEvent event) {
        // Tags are plain strings; unknown tags fall through and are ignored.
        switch (event.mTag) {
            case "login_success":
                // After login the user's own task state replaces the guest list; after logout the
                // guest list is loaded again.
                mPresenter.getTaskState(mContext);
                break;
            case "logout_success":
                mPresenter.getTaskList();
                break;
            case "refresh_gold_number":
                mPresenter.getGoldAmount(mContext);
                break;
            case "read_time":
                completeTaskForNotify(FIRST_READ_TIME_TASK);
                break;
            case "wechat_share":
                // A share event counts only when the last tapped row is the daily-share task;
                // otherwise it is ignored.
                if (currentViewBean != null && currentViewBean.getId() == DAILY_SHARE_TASK) {
                    completeTaskForNotify(DAILY_SHARE_TASK);
                }
                break;
        }
    }

    @Override
    public void onMissSignOnClick(String day) {

    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog(int type, String amount, int days) {
        // Type 1 is used after a rewarded video with days 0, type 0 after a sign-in with the
        // streak count.
        WelfareDialogBean bean = new WelfareDialogBean();
        bean.type = type;
        bean.days = days;
        bean.amount = amount;
        WelfareFullDialog dialog = new WelfareFullDialog(mContext, bean);
        dialog.setOnClickBack(new WelfareFullDialog.OnClickBack() {
            @Override
            public void onClickGo() {
                Intent intent = new Intent(mContext, FreeAdActivity.class);
                // convertList is an ArrayList, so the cast to Serializable holds; it is filled
                // only once refreshTaskList has run.
                intent.putExtra("data", (Serializable) convertList);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void complete() {
        // Ends both the loading dialog and the pull-to-refresh animation.
        dismissDialog();
        ptrFrameLayout.finishRefresh(true);
    }

    @Override
    public void onButtonClick(View v, Object object) {
        // Same reset and login check as itemClick.
        isSharing = false;
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Only the sign-in button is handled; its payload has to be a WelfareDialogBean or the
        // cast fails.
        if (v.getId() == R.id.tv_sign_get) {
            taskBean = (WelfareDialogBean) object;
            // A loaded mData always holds at least the two headers, so index 0 exists; the reward
            // amount is sent with the id of row 0, and the presenter's answer comes back through
            // resetIntegralDay.
            if (mData != null && mData.get(0) != null) {
                mPresenter.setIntegralDay(mContext, String.valueOf(taskBean.amount),
                        String.valueOf(mData.get(0).getId()));
            }
        }
    }

    private void handleVideoAd() {
        // The loading dialog stays up until the ad loads or fails.
        showDialog();
        AdManager.getInstance().loadAdVideo(new AdVideoCallback<TTRewardVideoAd>() {
            // Set once playback finishes; onAdClose pays the reward only when it is true.
            private boolean mCompleted;

            @Override
            public void onAdDataSuccess(TTRewardVideoAd videoAd) {
                dismissDialog();
                // Plays the ad over the fragment's context, which has to be an Activity for this
                // cast.
                videoAd.showRewardVideoAd((Activity) mContext);
            }

            @Override
            public void onError() {
                dismissDialog();
            }

            @Override
            public void onVideoComplete() {
                mCompleted = true;
                // Counts finished videos in preferences, so a stored 2 becomes 3, then redraws the
                // whole list.
                int watchAd = SharedPreferencesUtil.getInstance().getInt("WATCH_VIDEO_ADS") + 1;
                SharedPreferencesUtil.getInstance().putInt("WATCH_VIDEO_ADS", watchAd);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onDownloaded() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onAdClose() {
                // A video closed before it finished earns nothing.
                if (!mCompleted) return;
                AdManager.getInstance().refreshFreeTime(3600L);
                //完成任务计入列表
                completeTask(currentViewBean);
                // currentViewBean is the video row tapped in itemClick; it is credited and its
                // reward shown in a type 1 dialog with days 0.
                showConfirmDialog(1, currentViewBean.getReward(), 0);
            }
        });
    }

    @Override
    public void refreshTaskList(List<WelfareViewBean> data) {
        // Every list is rebuilt from scratch, so a refresh replaces old rows instead of appending
        // to them.
        mData = new ArrayList<>();
        newTaskList = new ArrayList<>();
        dayTaskList = new ArrayList<>();
        convertList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Only tasks with taskSwitch "0" are kept; taskPoints picks the group, and values
            // other than 1 to 5 are dropped.
            if (TextUtils.equals("0", data.get(i).getTaskSwitch())) {
                if (TextUtils.equals("1", data.get(i).getTaskPoints())) {
                    newTaskList.add(data.get(i));
                } else if (TextUtils.equals("2", data.get(i).getTaskPoints()) ||
                        TextUtils.equals("5", data.get(i).getTaskPoints())) {
                    dayTaskList.add(data.get(i));
                } else if (TextUtils.equals("3", data.get(i).getTaskPoints())) {
                    mData.add(data.get(i));
                } else if (TextUtils.equals("4", data.get(i).getTaskPoints())) {
                    convertList.add(data.get(i));
                }
            }
        }
        // Final order: points-3 rows, new-task header, new tasks, daily header, daily tasks. For
        // points [3,1,2,4] the list is [sign row, header, task 1, header, task 2], and the
        // points-4 item goes only to convertList.
        WelfareViewBean newWelfareViewBean = new WelfareViewBean();
        newWelfareViewBean.setTaskName(getString(R.string.fm_welfare_new_task));
        newWelfareViewBean.setIs_title(true);
        mData.add(newWelfareViewBean);
        mData.addAll(newTaskList);

        WelfareViewBean dayWelfareViewBean = new WelfareViewBean();
        dayWelfareViewBean.setTaskName(getString(R.string.fm_welfare_day_task));
        dayWelfareViewBean.setIs_title(true);
        mData.add(dayWelfareViewBean);
        mData.addAll(dayTaskList);

        mAdapter.setData(mData);
        // For a logged-in user the first-login task is credited, and gold and streak are fetched,
        // which later update row 0.
        if (UserManager.getInstance().isLogin(mContext)) {
            //已登录即完成初次登录任务
            completeTaskForNotify(FIRST_LOGIN_TASK);
            //获取用户总的金币数
            mPresenter.getGoldAmount(mContext);
            //获取连续签到的次数
            mPresenter.getIntegralDay(mContext);
        }
        ptrFrameLayout.finishRefresh(true);
    }

    @Override
    public void resetSignDays(List<UserSignBean> list) {
    }

    @Override
    public void resetGoldAmount(Integer totalCount) {
        // Ignored before the first list arrives; otherwise the total goes to row 0 and only that
        // row is redrawn.
        if (mData == null) return;
        mData.get(0).setAmount(totalCount);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void resetSign(SignBean data) {

    }

    /**
     * 重置签到
     */
    @Override
    public void resetIntegralDay(IntegralDayBean dayBean, boolean isClick) {
        // A null answer changes nothing, not even the gold total.
        if (dayBean == null) return;
        //刷新金币数
        mPresenter.getGoldAmount(mContext);
        //签到
        if (isClick) {
            // A tapped sign-in reloads task state and shows the sign dialog with taskBean's amount
            // and the new streak.
            mPresenter.getTaskState(mContext);
            showConfirmDialog(0, taskBean.amount, dayBean.getNumber());
        }
        // Row 0 gets the streak count and time whether tapped or not; mData has to be loaded by
        // now.
        mData.get(0).setDays(dayBean.getNumber());
        mData.get(0).setCreateTime(dayBean.getCreateTime());
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void resetIntegralAward(AwardInfoBean awardInfoBean) {

    }

    @Override
    public void convertSuccess() {
        // A conversion can change both the gold total and the task states, so both are reloaded.
        mPresenter.getGoldAmount(mContext);
        mPresenter.getTaskState(mContext);
    }

    /**
     * 展示分享信息
     */
    @Override
    public void showShareInfo(DailyShareBean data) {
        // A null result shows nothing.
        if (data != null) {
            new WelfareShareDialog(mContext, data).show();
        }
    }

    /**
     * 完成该任务的签到
     */
    private void completeTask(WelfareViewBean bean) {
        //完成任务计入列表
        mPresenter.setIntegralInfo(mContext, "1",
                bean.getTaskName(),
                bean.getTaskContent(), bean.getReward(), String.valueOf(bean.getId()));
    }

    @Override
    public void showError() {

    }

    /**
     * Reports every row with the given id that is still at status 0; guests and finished rows are
     * skipped, and duplicate ids would each be reported.
     */
    private void completeTaskForNotify(int id) {
        // mData is null until the first task list arrives.
        if (UserManager.getInstance().isLogin(mContext) && mData != null) {
            for (WelfareViewBean item : mData) {
                if (item.getId() == id && item.getStatus() == 0) {
                    completeTask(item);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Each time the fragment becomes visible the list reloads; hiding it clears isSharing,
            // so a pending share is not credited after switching away.
            if (getUserVisibleHint()) {
                AppLog.d(TAG, "可见");
                refreshTaskList();
            } else {
                AppLog.d(TAG, "不可见");
                isSharing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.i(TAG, "onResume");
        // Back from sharing while visible: the daily share is credited only if that row is still
        // pending.
        if (isSharing && getUserVisibleHint()) {
            //每日分享任务是否完成
            if (currentViewBean != null && currentViewBean.getId() == DAILY_SHARE_TASK &&
                    currentViewBean.getStatus() == 0) {
                // Cleared before posting so one share attempt yields at most one credit.
                isSharing = false;
                // After 200 ms the event reaches notifyMessage, which checks currentViewBean again
                // and calls completeTaskForNotify.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BaseEvent<>("wechat_share", null));
                        AppLog.i(TAG, "分享成功，留在微信");
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initDatas and detaches the presenter, matching
        // attachView.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }

}
