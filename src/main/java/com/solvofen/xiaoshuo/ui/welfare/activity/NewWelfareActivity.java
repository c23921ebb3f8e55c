/*
 * Shows a cash balance, a 14-day sign-in strip, a 14-day reading strip and a task list, all filled
 * by NewWelfarePresenter through the NewWelfareContract.View callbacks below. A pull-to-refresh
 * runs refresh(), and refreshTaskList then asks for daily and non-daily user progress, which
 * refreshTaskStatus merges by task id into the shared mTasks list. A task click reports the task,
 * plays a rewarded video first, opens sharing or inviting, claims a reached award, or posts a
 * "form_welfare_tohome" event and closes. EventBus is registered in initDatas and unregistered in
 * onDestroy, and login or logout events rerun the whole refresh.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.bean.support.WelfareDialogBean;
import com.solvofen.xiaoshuo.common.AdVideoCallback;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerFindComponent;
import com.solvofen.xiaoshuo.dialog.WelfareFullDialog;
import com.solvofen.xiaoshuo.dialog.WelfareShareDialog;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;
import com.solvofen.xiaoshuo.ui.welfare.AwardType;
import com.solvofen.xiaoshuo.ui.welfare.adapter.DailyReadingAdapter;
import com.solvofen.xiaoshuo.ui.welfare.adapter.NewWelfareShowAdapter;
import com.solvofen.xiaoshuo.ui.welfare.adapter.SignGoldAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.NewWelfareContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.NewWelfarePresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.DateUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利中心（新任务体系）：现金余额、签到条（可看视频补签）、每日阅读条和任务列表。
 * 任务达到目标次数后点击领取奖励。以 auto_sign 打开时，今天未签到则自动签到。
 */
public class NewWelfareActivity extends BaseActivity implements NewWelfareContract.View {
    /**
     * Ids matched against TasksInfoBean.getId() in itemClick; a task whose id is none of these
     * reacts to a click only once its target is reached, when its award is claimed.
     */
    private static final int FIRST_LOGIN_TASK = 1;
    private static final int FIRST_SHARE_TASK = 3;
    private static final int FIRST_READ_TIME_TASK = 4;
    private static final int DAILY_SHARE_TASK = 6;
    private static final int WATCH_VIDEO_TASK = 7;
    private static final int WATCH_READ_TIMER_TASK = 9;
    private static final int INVITE_FRIEND_TASK = 11;

    @Inject
    NewWelfarePresenter mPresenter;

    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvBalance, mTvSignDays, mTvSignGet, mTvReadingDays;
    private SignGoldAdapter mSignAdapter;
    private DailyReadingAdapter mReadingAdapter;
    private NewWelfareShowAdapter mAdapter;
    /**
     * Task rows for mAdapter: refreshTaskList clears and refills this list in place and hands it
     * to the adapter again, and refreshTaskStatus changes its items before notifying the adapter.
     */
    private List<TasksInfoBean> mTasks = new ArrayList<>();
    /**
     * Set from the "auto_sign" extra and cleared the first time resetSignDays signs, so the
     * sign-record reload that follows a successful sign does not sign again.
     */
    private boolean mIsAutoSign;
    /**
     * Share task waiting to be reported; set by a share-task click and taken back to null in
     * onResume.
     */
    private TasksInfoBean mSharingTask;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFindComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_welfare;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this, findViewById(R.id.rl_head));
        // Missing extra means false, so a normal open never signs by itself.
        mIsAutoSign = getIntent().getBooleanExtra("auto_sign", false);
        // Attached before configViews starts the first refresh, so presenter results have a view
        // to reach.
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.my_toolbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(mContext, WebActivity.WEB_TASK_RULE);
            }
        });
        mTvBalance = findViewById(R.id.tv_welfare_balance);
        mTvSignDays = findViewById(R.id.tv_sign_days);
        mTvReadingDays = findViewById(R.id.tv_reading_days);
        mTvSignGet = findViewById(R.id.tv_sign_get);
        mTvSignGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing needs a login; without one the login screen opens and no request is
                // sent.
                if (!UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                mPresenter.addDailySign(mContext);
            }
        });

        RecyclerView signRcy = findViewById(R.id.sign_ry);
        // Seven cells per row, so the 14 days built in resetSignDays form rows of seven.
        signRcy.setLayoutManager(new GridLayoutManager(mContext, 7));
        mSignAdapter = new SignGoldAdapter(mContext);
        mSignAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<SignDataBean>() {
            @Override
            public void onItemClick(int position, SignDataBean data) {
                // Positions 0 and 1 are SignGoldAdapter's blank cells.
                if (position > 1 && data != null && !data.isSign() && !data.isShow()) {
                    repairSign(data.getCurrentTime());
                }
            }
        });
        signRcy.setAdapter(mSignAdapter);

        RecyclerView readingRcy = findViewById(R.id.reading_ry);
        readingRcy.setLayoutManager(new GridLayoutManager(mContext, 7));
        mReadingAdapter = new DailyReadingAdapter(mContext);
        readingRcy.setAdapter(mReadingAdapter);

        RecyclerView taskRcy = findViewById(R.id.fm_welfare_rcy);
        taskRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so the task list moves with its scrolling parent instead of scrolling on its
        // own.
        taskRcy.setNestedScrollingEnabled(false);
        mAdapter = new NewWelfareShowAdapter(mContext);
        mAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<TasksInfoBean>() {
            @Override
            public void onItemClick(int position, TasksInfoBean data) {
                itemClick(data);
            }
        });
        mAdapter.setData(mTasks);
        taskRcy.setAdapter(mAdapter);

        mRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        // Starts the first load; complete() calls finishRefresh to end the refresh header.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // The task list has no paging, so pull-up loading is disabled.
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Task definitions load for everyone, but sign records, reading state and the cash award load
     * only when logged in, so a logged-out user sees tasks without progress and the strips keep
     * their last contents.
     */
    private void refresh() {
        mPresenter.getTaskList();
        if (UserManager.getInstance().isLogin(mContext)) {
            mPresenter.getSignRecord(mContext);
            mPresenter.getReadingState(mContext);
            mPresenter.getUserAward(mContext, AwardType.XIANJIN.getType());
        }
    }

    /**
     * 未完成且未达目标的任务按 id 去完成；达到目标的领取奖励；已领取的不处理。
     */
    private void itemClick(TasksInfoBean task) {
        // Title rows are section headers, not tasks, so clicks on them are ignored before any
        // login check.
        if (task == null || task.isTitle()) return;
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Order matters: a claimed task returns here before the target check, so a task with count
        // 3 of target 3 that is already complete is not claimed twice.
        if (task.isComplete()) return;
        if (task.isTargetReached()) {
            mPresenter.getTaskAward(mContext, task);
            return;
        }
        // Ids outside the listed cases fall through with no action.
        switch (task.getId()) {
            case WATCH_VIDEO_TASK:
                // The task is reported only if the video was watched to its end, via playVideo.
                playVideo(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.reportTask(mContext, task);
                    }
                });
                break;
            case FIRST_SHARE_TASK:
            case DAILY_SHARE_TASK:
                // Remembered so onResume can report it after the user returns; the share image
                // request answers in showShareInfo, which opens the share dialog.
                mSharingTask = task;
                mPresenter.getShareImg(AppUtils.getTagFormAppId());
                break;
            case INVITE_FRIEND_TASK:
                startActivity(new Intent(mContext, ShareActivity.class));
                break;
            case FIRST_LOGIN_TASK:
                mPresenter.reportTask(mContext, task);
                break;
            case FIRST_READ_TIME_TASK:
                // Both reading tasks post the same tag, with 0 here and 1 for
                // WATCH_READ_TIMER_TASK, and then close this screen.
                EventBus.getDefault().post(new BaseEvent<>("form_welfare_tohome", 0));
                finish();
                break;
            case WATCH_READ_TIMER_TASK:
                EventBus.getDefault().post(new BaseEvent<>("form_welfare_tohome", 1));
                finish();
                break;
        }
    }

    /**
     * 补签：看完激励视频后补签这一天。
     */
    private void repairSign(final String signDate) {
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The repair request is sent only after a full video; closing the video early sends
        // nothing.
        playVideo(new Runnable() {
            @Override
            public void run() {
                mPresenter.repairSignRecord(mContext, signDate);
            }
        });
    }

    /**
     * 播放激励视频，只有视频播完(onVideoComplete)后关闭时才执行 onRewarded。
     */
    private void playVideo(final Runnable onRewarded) {
        // The loading dialog stays up until the ad either fails or delivers its data.
        showDialog();
        AdManager.getInstance().loadAdVideo(new AdVideoCallback<TTRewardVideoAd>() {
            // Belongs to this callback instance, so each playVideo call starts with it false.
            private boolean mCompleted;

            @Override
            public void onError() {
                // On failure the dialog closes and a toast appears; onRewarded never runs.
                dismissDialog();
                ToastUtils.showToast(getString(R.string.welfare_video_error));
            }

            @Override
            public void onShow() {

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
            public void onAdClicked() {

            }

            @Override
            public void onAdDataSuccess(TTRewardVideoAd info) {
                dismissDialog();
                // Needs mContext to be an Activity, since the ad is shown from it.
                info.showRewardVideoAd((Activity) mContext);
            }

            @Override
            public void onVideoComplete() {
                mCompleted = true;
            }

            @Override
            public void onAdClose() {
                // Reward only when onVideoComplete came before the close; a skipped or
                // early-closed video gives nothing.
                if (mCompleted) {
                    onRewarded.run();
                }
            }
        });
    }

    @Override
    public void refreshTaskList(List<TasksInfoBean> tasks) {
        // A null result empties the list rather than keeping the old tasks.
        mTasks.clear();
        if (tasks != null) {
            mTasks.addAll(tasks);
        }
        mAdapter.setData(mTasks);
        if (UserManager.getInstance().isLogin(mContext)) {
            // Two calls, daily and non-daily; each answers in refreshTaskStatus, and since merging
            // goes by task id the order of the answers does not matter.
            mPresenter.getUserTasks(mContext, true);
            mPresenter.getUserTasks(mContext, false);
        }
    }

    /**
     * 第一个参数是每日任务标志（见 NewWelfarePresenter.getUserTasks），按 taskId 合并进度即可，不需要它。
     */
    @Override
    public void refreshTaskStatus(boolean isDaily, List<TaskStatusBean> states) {
        // Each state is matched to every task with the same id; a state with no matching task is
        // ignored, and if two states share an id the later one wins. Example: state {taskId 7,
        // count 1, target 3} sets task 7 to 1 of 3 and not complete.
        if (states == null) return;
        for (TaskStatusBean state : states) {
            for (TasksInfoBean task : mTasks) {
                if (task.getId() == state.getTaskId()) {
                    task.setCount(state.getCount());
                    task.setTargetCount(state.getTargetCount());
                    task.setComplete(state.isIsComplete());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 签到条：前 10 天、今天、后 3 天，按签到记录标出已签的日子；今天已签则按钮置灰。
     */
    @Override
    public void resetSignDays(SignStateBean signBean) {
        List<SignStateBean.RecordsBean> records = signBean == null ? null : signBean.getRecords();
        // The strip is built around the device's current time in milliseconds, not a server time.
        String now = String.valueOf(System.currentTimeMillis());
        List<SignDataBean> days = new ArrayList<>();
        boolean signedToday = false;
        try {
            // i runs from -10 to 3, 14 days in all, and i == 0 (index 10) is today.
            for (int i = -10; i < 4; i++) {
                SignDataBean day = DateUtil.getDayBackAndHead(now, i);
                if (records != null) {
                    for (SignStateBean.RecordsBean record : records) {
                        // A day is marked when DateUtil.isStartToDays says it falls in a record's
                        // run of days starting from its createTime; a day covered by several
                        // records is simply marked again.
                        if (DateUtil.isStartToDays(day.getCurrentTime(), String.valueOf(record.getCreateTime()), record.getDays())) {
                            day.setSign(true);
                        }
                    }
                }
                if (i == 0) signedToday = day.isSign();
                days.add(day);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mSignAdapter.setData(days);
        // Streak comes from the first record only; with no records it is 0 and all 14 days show
        // unsigned.
        int streak = records == null || records.isEmpty() ? 0 : records.get(0).getDays();
        mTvSignDays.setText(String.format(getString(R.string.ac_welfare_sign_continue_days), streak));
        mTvSignGet.setText(signedToday ? R.string.fm_welfare_have_sign : R.string.ac_welfare_sign_now);
        mTvSignGet.setBackgroundResource(signedToday ? R.drawable.bg_sign_signstate_over : R.drawable.bg_sign_signstate);
        // When today is signed the button is greyed out, relabelled and disabled, so it cannot
        // sign twice.
        mTvSignGet.setEnabled(!signedToday);
        // Example: opened with auto_sign and no record for today, the flag is cleared and a sign
        // is sent; the reload from resetSign then finds today signed and does nothing.
        if (mIsAutoSign && !signedToday) {
            mIsAutoSign = false;
            mPresenter.addDailySign(mContext);
        }
    }

    /**
     * 每日阅读条：与签到条同样的 14 天，落在阅读记录连续天数内的日子标为已读。
     */
    @Override
    public void resetReadingDays(ReadingStateBean readingBeans) {
        List<ReadingStateBean.RecordsBean> records = readingBeans == null ? null : readingBeans.getRecords();
        String now = String.valueOf(System.currentTimeMillis());
        List<SignDataBean> days = new ArrayList<>();
        try {
            // Same 14-day range as the sign strip, so the two strips line up day by day.
            for (int i = -10; i < 4; i++) {
                SignDataBean day = DateUtil.getDayBackAndHead(now, i);
                if (records != null) {
                    for (ReadingStateBean.RecordsBean record : records) {
                        // The server's startDate is the day before the first day read.
                        int offset = DateUtil.daysOfTwoDate(new Date(record.getStartDate()), new Date(Long.parseLong(day.getCurrentTime())));
                        // Offset 0 (the start date itself) is never marked. Example: a record with
                        // days 3 marks offsets 1, 2 and 3, the three days after startDate.
                        if (offset > 0 && offset <= record.getDays()) {
                            day.setSign(true);
                        }
                    }
                }
                days.add(day);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mReadingAdapter.setData(days);
        // As with signing, the streak shown is the first record's day count, or 0 when there are
        // none.
        int streak = records == null || records.isEmpty() ? 0 : records.get(0).getDays();
        mTvReadingDays.setText(String.format(getString(R.string.welfare_reading_days), streak));
    }

    /**
     * 签到或补签的结果：成功时弹出结果框（标题为服务器的说明）、刷新签到记录并通知各处刷新元宝数，
     * 被拒绝时提示服务器的说明。
     */
    @Override
    public void resetSign(BaseResponse response) {
        // Any code other than 1 is a rejection: only the server message is toasted and nothing
        // reloads.
        if (response.getCode() != 1) {
            ToastUtils.showToast(response.getMessage());
            return;
        }
        WelfareDialogBean dialogBean = new WelfareDialogBean();
        dialogBean.type = WelfareFullDialog.SIGN;
        dialogBean.amount = response.getMessage();
        new WelfareFullDialog(mContext, dialogBean).show();
        // Reloading the sign record reruns resetSignDays, which greys out the button for today.
        mPresenter.getSignRecord(mContext);
        EventBus.getDefault().post(new BaseEvent<>("refresh_gold_number", null));
    }

    @Override
    public void showUserAwardInfo(UserAwardBean userAwardBean) {
        if (userAwardBean == null) return;
        // A null award leaves the previous balance text in place.
        mTvBalance.setText(userAwardBean.getNum());
    }

    @Override
    public void showShareInfo(DailyShareBean info) {
        // A null share result opens no dialog; mSharingTask is still reported in onResume.
        if (info != null) {
            new WelfareShareDialog(mContext, info).show();
        }
    }

    @Override
    public void complete() {
        // Ends both the loading dialog and the pull-to-refresh header after presenter requests.
        dismissDialog();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyMessage(BaseEvent event) {
        // Only login and logout react here, both by reloading everything, since which data loads
        // depends on the login state.
        switch (event.mTag) {
            case "login_success":
            case "logout_success":
                refresh();
                break;
        }
    }

    /**
     * 从分享返回时上报分享任务。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Report only while the count is below the target; the field is cleared before the call so
        // a second resume does not report twice.
        if (mSharingTask != null && mSharingTask.getCount() < mSharingTask.getTargetCount()) {
            TasksInfoBean task = mSharingTask;
            mSharingTask = null;
            mPresenter.reportTask(mContext, task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration and attachment made in initDatas.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }
}
