/*
 * Drives the "mine" screen: the user's avatar and name, coin and today's earnings counts, total
 * reading minutes, and a four-column grid of entries that open other screens. Dagger injects the
 * presenter in setupActivityComponent, and attachView attaches it. initDatas then registers for
 * EventBus events, asks for version and task data, and builds the grid. Results come back through
 * the MyFragmentContract.View callbacks (showVersion, getTodayRecord, refreshTaskList,
 * refreshTaskStatus, bindInvitationSuccess). The shared task list mTaskData lets login,
 * phone-binding, reading and rating events report unfinished tasks. onResume and onHiddenChanged
 * fetch the counts again, and onDestroy detaches the presenter, unbinds the views and unregisters
 * from EventBus.
 */
package com.solvofen.xiaoshuo.ui.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerFindComponent;
import com.solvofen.xiaoshuo.dialog.InviteDialog;
import com.solvofen.xiaoshuo.download.activity.DownloadCenterActivity;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.bookmark.activity.BookMarksActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteNewActivity;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.mine.activity.AboutActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.AccountManagerActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.FeedBackActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.MyDataActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.SettingActivity;
import com.solvofen.xiaoshuo.ui.mine.adapter.FunctionAdapter;
import com.solvofen.xiaoshuo.ui.mine.bean.FunctionBean;
import com.solvofen.xiaoshuo.ui.mine.contract.MyFragmentContract;
import com.solvofen.xiaoshuo.ui.mine.presenter.MyFragmentPresenter;
import com.solvofen.xiaoshuo.ui.read.activity.ReadRecordActivity;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;
import com.solvofen.xiaoshuo.ui.welfare.AwardType;
import com.solvofen.xiaoshuo.ui.welfare.activity.MineEarningsActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordNewDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.ScreenUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.utils.decoration.MyFunctionItemDecoration;
import com.solvofen.xiaoshuo.utils.glide.GlideCircleTransform;
import com.solvofen.xiaoshuo.utils.update.UpdateUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 我的
 */
public class MyNewFragment extends BaseFragment implements MyFragmentContract.View,
        ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Null until setupActivityComponent injects it, and most methods call it without a null check,
     * so injection must happen before attachView and initDatas.
     */
    @Inject
    MyFragmentPresenter mPresenter;

    /**
     * Bound views are filled by MyNewFragment$$ViewBinder and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.fg_mine_iv_head)
    ImageView mIvHead;
    @Bind(R.id.fg_mine_tv_head)
    TextView mTvHead;
    @Bind(R.id.fg_mine_tv_nick_name)
    TextView mTvName;
    @Bind(R.id.fg_mine_tv_coin)
    TextView mTvCoin;

    @Bind(R.id.fg_mine_tv_read_time)
    TextView mTvReadTime;
    @Bind(R.id.rl_welfare_center)
    RelativeLayout rl_welfare_center;

    @Bind(R.id.rl_myTodaySign)
    RelativeLayout rl_myTodaySign;

    @Bind(R.id.fg_mine_head_layout)
    LinearLayout mHeadLayout;
    @Bind(R.id.my_rcy)
    RecyclerView my_rcy;
    @Bind(R.id.my_record_ll)
    LinearLayout my_record_ll;
    @Bind(R.id.today_record_ll)
    LinearLayout today_record_ll;
    @Bind(R.id.today_record_tv)
    TextView today_record_tv;

    /**
     * Backs the function grid. setFunctionData clears and refills this same list, and the adapter
     * receives this instance.
     */
    private List<FunctionBean> mFunctionData=new ArrayList<>();
    /**
     * Null until initDatas creates it. setFunctionData checks for this before it notifies the
     * adapter.
     */
    private FunctionAdapter adapter;
    /**
     * The last result passed to showVersion. While it is null, the check-update entry shows a
     * toast instead of the update dialog.
     */
    private AppVersionBean mVersion;
    /**
     * Created on the first invite-code tap and then reused, so its listener is attached only once.
     */
    private InviteDialog mDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.fg_mine_layout_copynew;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent)
    {
        // Builds the component on top of the app-wide component and injects mPresenter into this
        // fragment.
        DaggerFindComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void initDatas() {
        // Enables the @Subscribe method notify. The matching unregister call is in onDestroy.
        EventBus.getDefault().register(this);
        // The version reply arrives in showVersion and is kept for the check-update entry.
        mPresenter.getVersion(BuildConfig.VERSION_NAME);
        mPresenter.getTaskState(mContext);
        // The invite entry is shown only when the user is logged in and the "is_invite_code"
        // preference is false. onResume applies the same rule.
        if (UserManager.getInstance().isLogin(mContext)&&!SharedPreferencesUtil.getInstance().getBoolean("is_invite_code",false)){
            setFunctionData(true);
        }else{
            setFunctionData(false);
        }
        // The list is filled before the adapter exists, so the adapter != null branch in
        // setFunctionData is skipped on this first call.
        adapter=new FunctionAdapter(mContext);
        adapter.setData(mFunctionData);
        my_rcy.setAdapter(adapter);
        // Spacing of 20dp, converted to pixels for the item decoration.
        my_rcy.addItemDecoration(new MyFunctionItemDecoration((int) ScreenUtils.dpToPx(20.0F)));
        // Four columns. For example, the nine entries with invite fill rows of 4, 4 and 1, and the
        // eight entries without it fill two full rows.
        GridLayoutManager manager=new GridLayoutManager(mContext,4);
        my_rcy.setLayoutManager(manager);
        adapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<FunctionBean>() {
            @Override
            public void onItemClick(int position, FunctionBean bean) {
                // Each branch is chosen by the type number passed to FunctionBean in
                // setFunctionData. A type with no branch does nothing on tap.
                if (bean.getType()==0){
                    // 离线下载
                    startActivity(new Intent(mContext,DownloadCenterActivity.class));
                }else if (bean.getType()==1){
                    // 已存书签
                    if (UserManager.getInstance().isLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, BookMarksActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else if (bean.getType()==2){
                    // 阅读偏好
                    mContext.startActivity(new Intent(mContext, FirstFavoriteNewActivity.class));
                }else if (bean.getType()==3){
                    // 输入邀请码
                    if (mDialog==null){
                        // The dialog passes the entered code along with the user's token to the
                        // presenter. On success, bindInvitationSuccess removes this entry from the
                        // grid.
                        mDialog=new InviteDialog(mContext);
                        mDialog.setOnInviteClickListener(new InviteDialog.OnInviteClickListener() {
                            @Override
                            public void onInviteClick(String number) {
                                mPresenter.bindingInvitationCode(UserManager.getInstance().getToken(mContext),number);
                            }
                        });
                    }

                    mDialog.show();
                }else if (bean.getType()==4){
                    // 账号和安全
                    if (UserManager.getInstance().isLogin(mContext)) {
                        startActivity(new Intent(mContext, AccountManagerActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else if (bean.getType()==5){

                    // Opens the FAQ page in the in-app web screen.
                    WebActivity.startActivity(mContext, WebActivity.WEB_FAQ);
                }else if (bean.getType()==6){
                    // 检查更新

                    if(mVersion == null){
                        ToastUtils.showToast(mContext.getString(R.string.fg_mine_update_no_more));
                    }else {
                        // Hands the stored version data to the update helper, which builds its
                        // dialog from that data.
                        UpdateUtil.getInstance().initUpdateDialog(mContext, mVersion);
                    }

                }else if (bean.getType()==7){
                    // 意见反馈
                    if (UserManager.getInstance().isLogin(mContext)) {
                        startActivity(new Intent(mContext, FeedBackActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else if (bean.getType()==8){
                    // 关于我们

                    startActivity(new Intent(mContext, AboutActivity.class));
                }else if (bean.getType()==9){
                    // 设置

                    startActivityForResult(new Intent(mContext, SettingActivity.class),1);
                }else if (bean.getType()==10){
                    //阅读记录
                    startActivity(new Intent(getActivity(), ReadRecordActivity.class));
                }
                else if(bean.getType()==11){
                    //给APP 打分
                    try {
                        // Builds a market details link from this app's package name. If no
                        // installed app can handle it, startActivityForResult throws, and the
                        // catch shows a toast instead.
                        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent,REQUEST_GRADE_TASK);
                    } catch (Exception e) {
                        ToastUtils.showShort("您的手机没有安装Android应用市场");
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * onActivityResult maps this request code to GRADE_APP_TASK. It does not check the result
     * code, so coming back from the market in any way counts as rating.
     */
    private static final int REQUEST_GRADE_TASK = 101;
    /**
     * Rebuilds the grid from scratch, so repeated calls never add duplicate entries. showInvite
     * decides only whether the invite entry sits between reading preference and FAQ.
     */
    public void setFunctionData(boolean showInvite){
        // Clearing first is what keeps repeated rebuilds from piling up entries in the shared
        // list.
        mFunctionData.clear();
        FunctionBean history = new FunctionBean(R.mipmap.yuedujilu_wode_default, "阅读记录", 10);
        FunctionBean download = new FunctionBean(R.mipmap.huancunwode_default, "书籍下载", 0);
        FunctionBean mark = new FunctionBean(R.mipmap.shuqian_wode_default, "已存书签", 1);
        FunctionBean config = new FunctionBean(R.mipmap.kouwei_wode_default, "阅读偏好", 2);
        FunctionBean invite = new FunctionBean(R.mipmap.yaoqingma_user_default, "输入邀请码", 3);
        FunctionBean account = new FunctionBean(R.mipmap.zhanghao_user_default, "账号和安全", 4);
        FunctionBean faq = new FunctionBean(R.mipmap.wenti_user_default, "常见问题", 5);
        FunctionBean upgrade = new FunctionBean(R.mipmap.gengxin_wode_default, "检查更新", 6);
        FunctionBean feedback = new FunctionBean(R.mipmap.fankui_wode_default, "意见反馈", 7);
        FunctionBean about = new FunctionBean(R.mipmap.guanyu_wode_default, "关于我们", 8);
        FunctionBean gradeApp = new FunctionBean(R.mipmap.pingfen_wode_default, "给APP评分", 11);
        FunctionBean setting = new FunctionBean(R.mipmap.shizhi_wode_default, "设置", 9);
        // Grid order is reading record, download, bookmarks, preference, the optional invite
        // entry, FAQ, feedback, rating and settings.
        mFunctionData.add(history);
        mFunctionData.add(download);
        mFunctionData.add(mark);
        mFunctionData.add(config);if (showInvite){
        mFunctionData.add(invite);}
        mFunctionData.add(faq);
        mFunctionData.add(feedback);
        mFunctionData.add(gradeApp);
        mFunctionData.add(setting);
        // On later calls the adapter already holds this same list, so setData plus
        // notifyDataSetChanged redraws it with the new contents.
        if (adapter!=null){
            adapter.setData(mFunctionData);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 评分任务
        if(requestCode == REQUEST_GRADE_TASK){
            completeTaskForNotify(GRADE_APP_TASK);
        }
    }

    /**
     * Set by refreshTaskList and updated in place by refreshTaskStatus. While it is null,
     * completeTaskForNotify does nothing.
     */
    private List<TasksInfoBean> mTaskData;                      //任务数据

    /**
     * These ids are compared with TasksInfoBean.getId() in completeTaskForNotify.
     */
    public static final int FIRST_LOGIN_TASK = 1;            // 新人首次登陆任务
    public static final int BINDING_PHONE_TASK = 2;          //绑定手机任务
    public static final int FIRST_SHARE_TASK = 3;            // 第一次分享任务
    public static final int FIRST_READ_TIME_TASK = 4;        //首次阅读任务
    public static final int GRADE_APP_TASK = 5;              //给APP评分任务
    public static final int DAILY_SHARE_TASK = 6;            //每日分享任务
    public static final int WATCH_VIDEO_TASK = 7;            //观看视频任务
    public static final int OTHER_TASK = 8;                  //其他现实任务
    public static final int WATCH_READ_TIMER_TASK = 9;       //看书定时任务（领取金币任务）
    public static final int INVITE_FRIEND_TASK = 11;          //邀请好友任务

    private void completeTask(TasksInfoBean task) {
        // Reports only the task id. The progress numbers in mTaskData change only when
        // refreshTaskStatus runs.
        mPresenter.reportTask(mContext, task.getId());
    }

    private void completeTaskForNotify(int taskId) {
        // Logged-out users and a task list that has not loaded yet produce no report.
        if (!UserManager.getInstance().isLogin(mContext) || mTaskData == null) {
            return;
        }

        for (TasksInfoBean tasksInfoBean : mTaskData) {
            if (tasksInfoBean.getId() == taskId) {
                // Reports only while progress is below a positive target. With target 1 and count
                // 0 the task is reported. With count 1 it is skipped, and with target 0 it is
                // always skipped.
                if (tasksInfoBean.getTargetCount() > tasksInfoBean.getCount() &&
                        tasksInfoBean.getTargetCount() > 0) {
                    completeTask(tasksInfoBean);
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // The avatar and name are filled only for a logged-in user with stored info. Otherwise the
        // views keep whatever they last showed.
        UserInfo data = UserManager.getInstance().getUserInfo(mContext);
        if (data != null && UserManager.getInstance().isLogin(mContext)) {
            showUserInfo(data);
        }
        // The argument is not read. The minutes come from shared preferences inside
        // refreshReadTimeUI.
        refreshReadTimeUI(0);
        // Coins and today's earnings are fetched again on every resume, so changes made on other
        // screens show up here.
        mPresenter.myRecordHeadData(mContext, AwardType.YUANBAO.getType());
        mPresenter.myRecordHeadData(mContext, AwardType.XIANJIN.getType());
        // The header text depends on login state and is reset on each resume.
        mTvHead.setText(UserManager.getInstance().isLogin(mContext)?mContext.getString(R.string.fg_mine_login):mContext.getString(R.string.fg_mine_login_hint));
        if (UserManager.getInstance().isLogin(mContext)&&!SharedPreferencesUtil.getInstance().getBoolean("is_invite_code",false)){
            setFunctionData(true);
        }else{
            setFunctionData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing a fragment does not call onResume, so the read time and both counts
        // are refreshed here when the fragment becomes visible.
        if (!hidden){
            refreshReadTimeUI(0);
            mPresenter.myRecordHeadData(mContext, AwardType.YUANBAO.getType());
            mPresenter.myRecordHeadData(mContext, AwardType.XIANJIN.getType());
        }
    }

    @Override
    public void configViews() {
        // Adjusts the top margin of mHeadLayout for the host activity's screen.
        AndroidLiuHaiUtils.setTopViewMargin(getActivity(), mHeadLayout);
    }

    @Override
    public void showError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notify(BaseEvent event) {
        // Switches on the event's string tag. Tags not listed here are ignored.
        switch (event.mTag) {
            case "login_success":
            case "register_success":
                // A login or register event means the user is logged in, so only the preference
                // flag decides whether the invite entry is shown.
                if (!SharedPreferencesUtil.getInstance().getBoolean("is_invite_code",false)){
                    setFunctionData(true);
                }else{
                    setFunctionData(false);
                }
                // A fresh login also reports the first-login task if its progress is below target.
                completeTaskForNotify(FIRST_LOGIN_TASK);
                break;
            case "refresh_gold_number":
                mPresenter.myRecordHeadData(mContext, AwardType.YUANBAO.getType());
                mPresenter.myRecordHeadData(mContext, AwardType.XIANJIN.getType());
                break;
            case "from_setting_logout":
                // Logout requested from the settings screen is handled here, not in
                // SettingActivity's result.
                confirmLogout();
                break;
            case "read_time":
                completeTaskForNotify(FIRST_READ_TIME_TASK);
                break;
            case "bind_phone_success":
                completeTaskForNotify(BINDING_PHONE_TASK);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Views are unbound here in onDestroy, after super.onDestroy, rather than in
        // onDestroyView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fg_mine_iv_head, R.id.fg_mine_tv_nick_name,R.id.rl_welfare_center,R.id.my_record_ll,R.id.today_record_ll,R.id.my_record_ll_readTime,R.id.rl_myTodaySign})
    public void onClick(View v) {
        // Every branch except those for unlisted ids checks login and sends logged-out users to
        // LoginActivity.
        switch (v.getId()) {
            case R.id.rl_welfare_center:
            case R.id.my_record_ll_readTime:
                // The welfare area and the read-time row lead to the same welfare screen.
                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(getActivity(), NewWelfareActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.my_record_ll:
                if (UserManager.getInstance().isLogin(mContext)) {
                    Intent intent = new Intent(mContext, MineEarningsActivity.class);
                    intent.putExtra("title",getString(R.string.ac_record_detail_title_detail));
                    // Both record areas open the same earnings screen with the same title. The
                    // "tab" extra, 1 here and 2 for today's record, picks what it shows.
                    intent.putExtra("tab",1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.today_record_ll:
                if (UserManager.getInstance().isLogin(mContext)) {
                    Intent intent = new Intent(mContext, MineEarningsActivity.class);
                    intent.putExtra("title",getString(R.string.ac_record_detail_title_detail));
                    intent.putExtra("tab",2);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_myTodaySign:
                if (UserManager.getInstance().isLogin(mContext)) {
                    Intent intent = new Intent(mContext, RecordNewDetailActivity.class);
                    intent.putExtra("title",getString(R.string.ac_record_detail_title_detail));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fg_mine_iv_head:
            case R.id.fg_mine_tv_nick_name:
                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(getActivity(), MyDataActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo data) {
        Glide.with(mContext).load(data.getIconurl())
                .placeholder(R.mipmap.cover_default)
                .transform(new GlideCircleTransform(mContext))
                .into(mIvHead);
        // Falls back to the mobile number when the name is empty or null.
        mTvName.setText(TextUtils.isEmpty(data.getName()) ? data.getMobile() : data.getName());
    }

    @Override
    public void showVersion(AppVersionBean version) {
        mVersion = version;
    }

    //SpannableString
    @Override
    public void refreshReadTimeUI(Integer readTime) {
        // Integer division by 60 drops the remainder. For example, a stored 125 gives "2", and a
        // missing key gives "0".
        String minutes = String.valueOf(SharedPreferencesUtil.getInstance().getInt("read_total_time", 0)/60);
        String content = String.format(mContext.getString(R.string.fg_mine_r_time), minutes);
        SpannableString spannableString = new SpannableString(content);
        // Both spans cover characters 0 to minutes.length(), so fg_mine_r_time must begin with its
        // placeholder for the size and colour to land on the number.
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPx(19)), 0, minutes.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, minutes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvReadTime.setText(spannableString);
    }

    @Override
    public void refreshGoldUI(Integer balance) {
        // Shows the balance as a plain number. Null would be shown as the text "null" by
        // String.valueOf.
        mTvCoin.setText(String.valueOf(balance));
    }

    @Override
    public void bindInvitationSuccess() {
        // Rebuilds the grid without the invite entry. onResume or a login event puts it back
        // unless the "is_invite_code" preference is true by then.
        setFunctionData(false);
    }


    @Override
    public void refreshTodayUi(Integer gold) {
        today_record_tv.setText(String.valueOf(gold));
    }

    @Override
    public void getTodayRecord(UserAwardBean awardData, int awardType) {
        // Two calls to myRecordHeadData feed this method: YUANBAO fills the coin count, and
        // XIANJIN fills today's record. Any other type is ignored, and so is a refusal (no data).
        if(awardData == null){
            return;
        }
        if(awardType ==  AwardType.YUANBAO.getType()){
            mTvCoin.setText(String.valueOf(awardData.getNum()));
        }else if(awardType ==  AwardType.XIANJIN.getType()){
            today_record_tv.setText(String.valueOf(awardData.getNum()));
        }
    }

    @Override
    public void refreshTaskList(List<TasksInfoBean> tasksList) {
        // Stores the task list, then asks the presenter for the user's progress with false. That
        // progress is merged in by refreshTaskStatus.
        mTaskData = tasksList;
        mPresenter.getUserTasks(mContext, false);
    }

    @Override
    public void refreshTaskStatus(boolean isDaily, List<TaskStatusBean> taskStatusList) {
        // Merging needs both the stored task list and the incoming statuses, so the method returns
        // if either is null, or if the stored list is empty.
        if (mTaskData == null || mTaskData.isEmpty() || taskStatusList == null) {
            return;
        }

        // Matches by id and copies count, target and completion onto each matching stored task.
        // For example, a status for task 5 with count 1 and target 1 stops
        // completeTaskForNotify(GRADE_APP_TASK) from reporting again.
        for (TaskStatusBean task : taskStatusList) {
            for (int i = 0; i < mTaskData.size(); i++) {
                if (task.getTaskId() == mTaskData.get(i).getId()) {
                    mTaskData.get(i).setCount(task.getCount());
                    mTaskData.get(i).setTargetCount(task.getTargetCount());
                    mTaskData.get(i).setComplete(task.isIsComplete());
                }
            }
        }
    }

    @Override
    public void complete() {
        // dismissDialog comes from BaseFragment and runs when the presenter signals that a request
        // has finished.
        dismissDialog();
    }

    private void confirmLogout() {
        // Clears the stored user, then resets the avatar, name and coin views to their logged-out
        // look without waiting for a server reply.
        UserManager.getInstance().clearUserInfo(mContext);
        mIvHead.setImageResource(R.mipmap.cover_default);
        mTvName.setText(mContext.getString(R.string.fg_mine_login_title1));
        mTvCoin.setText(String.valueOf(0));
        // Removes the invite entry, since it is shown only to logged-in users.
        setFunctionData(false);
        // Tells other listeners about the logout. notify has no case for "logout_success", so this
        // fragment does not react to its own event.
        EventBus.getDefault().post(new BaseEvent<>("logout_success", null));
    }

    @Override
    public void onGlobalLayout() {
    }
}
