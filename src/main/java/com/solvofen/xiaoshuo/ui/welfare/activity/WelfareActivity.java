/*
 * Runs the welfare task screen, a pull-to-refresh list with a sign-in row, a new-task section and
 * a daily-task section, filled by WelfarePresenter through the WelfareContract.View callbacks.
 * initDatas attaches the presenter and registers for EventBus events, configViews builds the
 * adapter and starts the first refresh, and onDestroy undoes both. Row taps, sign buttons and
 * make-up sign-in are routed by task id to reward videos, other screens or presenter requests, and
 * finished tasks are reported through completeTask. mData, mSignBeans and mAwardData are shared
 * state that separate presenter replies each patch into row 0.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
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
import com.solvofen.xiaoshuo.ui.welfare.adapter.WelfareShowAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.AwardInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.IntegralDayBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WelfareContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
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
 * Implements both the presenter's view contract and the adapter's button listener, so presenter
 * replies and row-button taps both land in this class.
 */
public class WelfareActivity extends BaseActivity implements WelfareContract.View, WelfareShowAdapter.OnButtonClickListener {
    @Bind(R.id.fm_welfare_rcy)
    RecyclerView mRcy;
    /**
     * The injected fields are not private because WelfareActivity_MembersInjector assigns them
     * directly.
     */
    @Inject
    WelfarePresenter mPresenter;
    @Inject
    AdsPresenter mAdPresenter;
    @Bind(R.id.pull_to_refresh_layout)
    SmartRefreshLayout ptrFrameLayout;
    private LinearLayoutManager layoutManager;
    /**
     * mData is the list the adapter shows. The other three lists are rebuilt from scratch by
     * refreshTaskList on every reply, and convertList is also handed to FreeAdActivity from the
     * confirm dialog.
     */
    private List<WelfareViewBean> mData = new ArrayList<>();
    private List<WelfareViewBean> newTaskList = new ArrayList<>();
    private List<WelfareViewBean> dayTaskList = new ArrayList<>();
    private List<WelfareViewBean> convertList = new ArrayList<>();
    private WelfareShowAdapter mAdapter;
    /**
     * These are task ids compared with WelfareViewBean.getId() in itemClick and
     * completeTaskForNotify.
     */
    private static final int FIRST_LOGIN_TASK = 3;
    private static final int FIRST_SHARE_TASK = 55;//注册首次分享
    private static final int DAILY_SHARE_TASK = 10;//每日分享
    private static final int FIRST_READ_TIME_TASK = 1;
    public static final int WATCH_VIDEO_TASK = 2;
    public static final int WATCH_READ_TIMER_TASK = 9;
    private static final int INVITE_FRIEND_TASK = 11;
    private static final int GRADE_APP_TASK = 12;
    private static final int LUCKY_DRAW_TASK = 7;// 幸运大抽奖
    /**
     * This is the request code for the market intent, checked in onActivityResult.
     */
    private static final int REQUEST_GRADE_TASK =1001;// 评分
    private List<UserSignBean> mSignBeans; //用户签到记录
    private AwardInfoBean mAwardData; // 签到奖励信息
    /**
     * Set on every row tap. It is read again after a reward video closes and when a share is
     * reported.
     */
    private WelfareViewBean currentViewBean;// 当前选中的任务
    /**
     * Only the daily-share branch sets this to true, and every row or button tap clears it.
     * onResume uses it to treat coming back from the share as a finished share.
     */
    private boolean isSharing;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    /**
     * Taken from the "auto_sign" intent extra, which defaults to false. everyDaySign only signs in
     * when this is true.
     */
    private boolean mIsAutoSign; //是否自动签到

    /**
     * mPresenter and mAdPresenter are filled here, and initDatas needs mPresenter before it calls
     * attachView.
     */
    @Override
    protected void setupActivityComponent(AppComponent component) {
        DaggerFindComponent.builder()
                .appComponent(component)
                .build()
                .inject(this);
    }

    /**
     * Back closes the screen, and the toolbar's right view opens the task-rules web page.
     */
    @OnClick({R.id.iv_back, R.id.my_toolbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.my_toolbar_right:
                WebActivity.startActivity(mContext, WebActivity.WEB_TASK_RULE);
                break;
        }
    }

    @Override
    public void initToolBar() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }


    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this,rl_head);
        mIsAutoSign = getIntent().getBooleanExtra("auto_sign", false);
        mPresenter.attachView(this);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * When logged in, this issues three requests. The sign records and awards are cached in
     * fields, so the sign-in row can be refilled whichever reply comes before the task list. When
     * logged out, only the plain task list is requested.
     */
    private void refreshTaskList() {
        if (UserManager.getInstance().isLogin(mContext)) {
            mPresenter.getTaskState(mContext);
            mPresenter.getSignRecord(mContext);
            mPresenter.getSignAwards(mContext);
        } else {
            mPresenter.getTaskList();
        }
    }

    @Override
    public void configViews() {
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRcy.setLayoutManager(layoutManager );
        mAdapter = new WelfareShowAdapter(mContext  );
        mAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<WelfareViewBean>() {
            @Override
            public void onItemClick(int position, WelfareViewBean data) {
                itemClick(position, data);
            }
        });
        mAdapter.setOnButtonClickListener(this);
        mAdapter.setData(mData);
        mRcy.setAdapter(mAdapter);
        // The automatic refresh started here and every later pull both run refreshTaskList.
        // Load-more is disabled, so only pull-down refresh is possible.
        ptrFrameLayout.autoRefresh();
        ptrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshTaskList();
            }
        });
        ptrFrameLayout.setEnableLoadMore(false);
    }

    /**
     * isSharing is cleared here and set again only by the daily-share branch. Logged-out users are
     * sent to login, and rows whose status is not 0 are ignored.
     */
    private void itemClick(int position, WelfareViewBean data) {
        isSharing = false;
        currentViewBean = data;
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        int status = data.getStatus();// 0:待完成
        if (status != 0) return;
        int id = data.getId();
        switch (id) {
            case WATCH_VIDEO_TASK:
                // A null callback tells onAdClose to report this row as done and show the reward
                // dialog.
                handleVideoAd(null);
                break;
            case WATCH_READ_TIMER_TASK:
                // Posts 1 for the read-timer task and 0 for the first-read task at the other
                // branch, then closes the screen.
                EventBus.getDefault().post(new BaseEvent<>("form_welfare_tohome",1));
                finish();
                break;
            case FIRST_LOGIN_TASK:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case INVITE_FRIEND_TASK:
                startActivity(new Intent(mContext, ShareActivity.class));
                break;
            case GRADE_APP_TASK:
                // startActivity throws when nothing handles the market URI. That case is caught
                // and shown as a toast.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent,REQUEST_GRADE_TASK);
                } catch (Exception e) {
                    ToastUtils.showShort("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case DAILY_SHARE_TASK:
                // The share image comes back through showShareInfo. isSharing makes onResume
                // report the share when the user returns.
                mPresenter.getShareImg(AppUtils.getTagFormAppId());
                isSharing = true;
                break;
            case FIRST_SHARE_TASK:
                mPresenter.getShareImg(AppUtils.getTagFormAppId());
                break;
            case FIRST_READ_TIME_TASK:
                EventBus.getDefault().post(new BaseEvent<>("form_welfare_tohome",0));
                finish();
                break;
            case LUCKY_DRAW_TASK:
                ToastUtils.showToast("幸运抽奖");
                break;
        }
    }

    /**
     * Runs on the main thread. A "wechat_share" event completes the daily-share task only when the
     * last tapped row was that task, and onResume posts this same event after a share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyMessage(BaseEvent event) {
        switch (event.mTag) {
            case "login_success":
                refreshTaskList();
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
                if (currentViewBean.getId() == DAILY_SHARE_TASK) {
                    completeTaskForNotify(DAILY_SHARE_TASK);
                }
                break;
        }
    }


    /**
     * type 0 comes from resetSign with the award and sign day, and type 1 comes from a finished
     * video with days 0. The cast to Serializable works because convertList is an ArrayList.
     */
    private void showConfirmDialog(int type, String amount, int days) {
        WelfareDialogBean dialogBean = new WelfareDialogBean();
        dialogBean.type = type;
        dialogBean.days = days;
        dialogBean.amount = amount;

        WelfareFullDialog confirmDialog = new WelfareFullDialog(mContext,dialogBean);
        confirmDialog.setOnClickBack(new WelfareFullDialog.OnClickBack() {
            @Override
            public void onClickGo() {
                Intent intent = new Intent(mContext,FreeAdActivity.class);
                intent.putExtra("data",(Serializable)convertList);
                startActivity(intent);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void complete() {
        dismissDialog();
        ptrFrameLayout.finishRefresh(true);
    }

    @Override
    public void showError() {

    }

    @Override
    public void onButtonClick(View v, Object object) {
        isSharing = false;
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sign_get: // 签到
                if (mData == null || mData.isEmpty()) return;
                mPresenter.addDailySign(mContext);
                break;
        }
    }


    /**
     * 补签
     */
    @Override
    public void onMissSignOnClick(final String currentTime) {
        // A make-up sign-in requires a fully watched reward video. Only then is repairSignRecord
        // sent with the given date string.
        if (!UserManager.getInstance().isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        handleVideoAd(new CallbackVideoClose() {
            @Override
            public void onClose() {
                mPresenter.repairSignRecord(mContext,currentTime);
            }
        });
    }

    /**
     * The loading dialog stays up until the ad loads or fails. Each call creates a new callback,
     * so mCompleted tracks only this one video.
     */
    private void handleVideoAd(final CallbackVideoClose callback) {
        showDialog();
        AdManager.getInstance().loadAdVideo(new AdVideoCallback<TTRewardVideoAd>() {
            private boolean mCompleted;

            @Override
            public void onError() {
                dismissDialog();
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
                info.showRewardVideoAd((Activity) mContext);
            }

            @Override
            public void onVideoComplete() {
                mCompleted = true;
                // Adds one to the stored count of completed videos per finished video, for example
                // 4 becomes 5.
                int watchAd = SharedPreferencesUtil.getInstance().getInt("WATCH_VIDEO_ADS");
                SharedPreferencesUtil.getInstance().putInt("WATCH_VIDEO_ADS", ++watchAd);
            }

            @Override
            public void onAdClose() {
                // A video closed before it finished earns nothing. Null means the watch-video task
                // path; the make-up sign-in path passes its own callback instead.
                if (!mCompleted) return;
                if (callback == null){
                    completeTask(currentViewBean);
                    showConfirmDialog(1,currentViewBean.getReward(),0);
                }else {
                    callback.onClose();
                }
            }


        });
    }

    public interface CallbackVideoClose{
        void onClose();
    }

    /**
     * Only items whose taskSwitch is "0" are kept, and they are sorted by taskPoints: "1" goes to
     * new tasks, "2" or "5" to daily tasks, "3" to sign-in rows with the cached records, and "4"
     * to convertList. Other values are dropped. For example, points 2, 3, 1 yield sign-in, new
     * title, task 1, daily title, task 2.
     */
    @Override
    public void refreshTaskList(List<WelfareViewBean> data) {
        mData.clear();
        newTaskList.clear();
        dayTaskList.clear();
        convertList.clear();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals("0", data.get(i).getTaskSwitch())) {
                if (TextUtils.equals("1", data.get(i).getTaskPoints())) {// 新手任务
                    newTaskList.add(data.get(i));
                } else if (TextUtils.equals("2", data.get(i).getTaskPoints())
                        || TextUtils.equals("5", data.get(i).getTaskPoints())) {// 每日任务
                    dayTaskList.add(data.get(i));
                } else if (TextUtils.equals("3", data.get(i).getTaskPoints())) { // 每日签到
                    WelfareViewBean first = data.get(i);
                    first.setSignList(mSignBeans);
                    first.setmAwards(mAwardData);
                    mData.add(first);
                } else if (TextUtils.equals("4", data.get(i).getTaskPoints())){
                    convertList.add(data.get(i));
                }
            }
        }
        // Both titles are added even when their section is empty.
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
        // When logged in, the first-login task is reported if still pending, and the gold amount
        // is fetched for resetGoldAmount.
        if (UserManager.getInstance().isLogin(mContext)){
            completeTaskForNotify(FIRST_LOGIN_TASK);
            mPresenter.getGoldAmount(mContext);


        }
        ptrFrameLayout.finishRefresh(true);
    }

    @Override
    public void resetGoldAmount(Integer amount) {
        // Row 0 is the sign-in row when the list contained one, because refreshTaskList adds it
        // before both titles. The list is empty until it first arrives.
        if (mData.isEmpty()) return;
        mData.get(0).setAmount(amount);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void resetIntegralDay(IntegralDayBean dayBean, boolean isClick) {
        if (dayBean == null) return;
        everyDaySign();
        mPresenter.getGoldAmount(mContext);
        mData.get(0).setDays(dayBean.getNumber());
        mData.get(0).setCreateTime(dayBean.getCreateTime());
        mAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(new BaseEvent<>("fresh_shuku",null));
    }

    @Override
    public void resetSign(SignBean signBean) {
        mPresenter.getSignRecord(mContext);
        if (signBean == null) return;
        showConfirmDialog(0,String.valueOf(signBean.getAward()),signBean.getSign_day());
    }

    @Override
    public void convertSuccess() {
        mPresenter.getGoldAmount(mContext);
        mPresenter.getTaskState(mContext);
    }

    @Override
    public void showShareInfo(DailyShareBean info) {
        if (info != null){
            new WelfareShareDialog(mContext,info).show();
        }
    }

    @Override
    public void resetIntegralAward(AwardInfoBean awardData) {
        this.mAwardData = awardData;
        if (mAdapter != null && !mAdapter.getData().isEmpty()) {
            mAdapter.getItem(0).setmAwards(awardData);
            mAdapter.getItem(0).setSignList(mSignBeans);
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void resetSignDays(List<UserSignBean> signBeans) {
        this.mSignBeans = signBeans;
        if (mAdapter != null && !mAdapter.getData().isEmpty()) {
            mAdapter.getItem(0).setmAwards(mAwardData);
            mAdapter.getItem(0).setSignList(signBeans);
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 向服务器上传任务完成动作
     */
    private void completeTask(WelfareViewBean bean) {
        // Sends the fixed value "1" with the task's name, content and reward, and its id as a
        // string.
        mPresenter.setIntegralInfo(mContext, "1", bean.getTaskName(), bean.getTaskContent(),
                bean.getReward(), String.valueOf(bean.getId()));
    }

    /**
     * Does nothing when logged out. Every row in mData with this id and status 0 is reported, so
     * duplicate rows are each reported.
     */
    private void completeTaskForNotify(int taskId) {
        if (UserManager.getInstance().isLogin(mContext)) {
            for (WelfareViewBean item : mData
                    ) {
                if (item.getId() == taskId && item.getStatus() == 0){
                    completeTask(item);
                }
            }
        }
    }

    private void everyDaySign() {
        WelfareViewBean signRow =  mData.get(0);
        // Signs in only when the screen was opened with auto_sign and row 0's status is not 1.
        if (mIsAutoSign && signRow != null && signRow.getStatus() != 1) {
            mPresenter.addDailySign(mContext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The task is reported for any result code.
        if (requestCode == REQUEST_GRADE_TASK){
            completeTaskForNotify(GRADE_APP_TASK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.i(TAG,"onResume");
        // Returning from the daily share posts "wechat_share" after 200 ms, and notifyMessage
        // turns that into a completion. isSharing is cleared first so a later resume does not
        // report the share again.
        if (isSharing && currentViewBean != null) {
            if (currentViewBean.getId() == DAILY_SHARE_TASK && currentViewBean.getStatus() == 0) {
                isSharing = false;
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
    protected void onDestroy() {
        // Undoes the EventBus registration and presenter attachment done in initDatas.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }
}
