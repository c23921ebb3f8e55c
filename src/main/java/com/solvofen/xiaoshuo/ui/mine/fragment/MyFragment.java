/*
 * Drives the profile screen, showing the user's avatar, name, coins, reading time, cache size and
 * update status, and routing each row tap to a screen, dialog or action. Data comes from
 * MyFragmentPresenter through the contract callbacks, and from EventBus events for login,
 * registration and coin changes. configViews caches layout params and registers a one-shot layout
 * listener, which measures the header once and then installs an offset listener that shrinks and
 * fades header views as the app bar collapses. Login state and the is_invite_code preference
 * decide which rows are visible.
 */
package com.solvofen.xiaoshuo.ui.mine.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.common.AppBarStateChangeListener;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerFindComponent;
import com.solvofen.xiaoshuo.dialog.InviteDialog;
import com.solvofen.xiaoshuo.dialog.LogoutDialog;
import com.solvofen.xiaoshuo.download.activity.DownloadCenterActivity;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.bookmark.activity.BookMarksActivity;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.mine.activity.AboutActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.AccountManagerActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.CooperationActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.FeedBackActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.MyDataActivity;
import com.solvofen.xiaoshuo.ui.mine.contract.MyFragmentContract;
import com.solvofen.xiaoshuo.ui.mine.presenter.MyFragmentPresenter;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.DataCleanUtil;
import com.solvofen.xiaoshuo.utils.ScreenUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.utils.glide.GlideCircleTransform;
import com.solvofen.xiaoshuo.utils.update.UpdateUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements MyFragmentContract.View,ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * These fields are filled by the view binder and set back to null by ButterKnife.unbind in
     * onDestroy.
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
    @Bind(R.id.fg_mine_tv_cache_size)
    TextView mTvCache;
    @Bind(R.id.fg_mine_tv_update)
    TextView mTvUpdate;
    @Bind(R.id.fg_mine_logout_layout)
    LinearLayout mLogoutLayout;
    @Bind(R.id.fg_mine_invite_layout)
    LinearLayout mInviteLayout;
    @Bind(R.id.fg_mine_head_layout)
    LinearLayout mHeadLayout;
    @Bind(R.id.fg_mine_coin_layout)
    LinearLayout mcoinLayout;
    @Bind(R.id.fm_mine_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.fm_mine_app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.fm_mine_scrollview)
    NestedScrollView mScrollView;

    /**
     * Injected in setupActivityComponent; attachView then registers this fragment as the
     * presenter's view, so results come back through the contract callbacks below.
     */
    @Inject
    MyFragmentPresenter mPresenter;
    /**
     * Holds the last showVersion result. It stays null until a non-null bean arrives, and the
     * update row treats null as no newer version.
     */
    private AppVersionBean mVersion;
    private InviteDialog mDialog;
    /**
     * Half of the app bar's total scroll range, set in onGlobalLayout. Collapsing past this many
     * pixels leaves the coin row and head text fully transparent.
     */
    private int alpha_distance;
    /**
     * Captured in configViews. The toolbar and head text params are changed in place by the offset
     * listener and reapplied with setLayoutParams to resize those views.
     */
    private ViewGroup.LayoutParams toolbarLayoutParams;
    private ViewGroup.MarginLayoutParams tvNameLayoutParams;
    private ViewGroup.LayoutParams tvHeadLayoutParams;
    private AppBarStateChangeListener.State appState = AppBarStateChangeListener.State.EXPANDED;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFindComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_mine_layout_new;
    }

    /**
     * EventBus throws if the same subscriber registers twice, so this must run only once before
     * onDestroy unregisters it. The installed version name is passed to the presenter's version
     * check.
     */
    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);

        mPresenter.getVersion(BuildConfig.VERSION_NAME);

        // Shows the invite row only for a logged-in user whose is_invite_code flag is false or
        // absent; the same test is repeated in onResume and in notify.
        if (UserManager.getInstance().isLogin(mContext) && !SharedPreferencesUtil.getInstance().getBoolean("is_invite_code", false)) {
            mInviteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null UserInfo leaves the current avatar and name unchanged.
        UserInfo info = UserManager.getInstance().getUserInfo(mContext);
        if (info != null) {
            showUserInfo(info);
        }
        //获取阅读时长
        mPresenter.getReadTime(mContext);
        //获取金币数量
        mPresenter.getGoldAmount(mContext);
        //获取缓存大小
        mTvCache.setText(DataCleanUtil.getTotalCacheSize(mContext));

        // Re-evaluated on every resume, so the head line follows a login or logout done on another
        // screen.
        mTvHead.setText(UserManager.getInstance().isLogin(mContext) ? mContext.getString(R.string.fg_mine_login) : mContext.getString(R.string.fg_mine_login_hint));

        if (UserManager.getInstance().isLogin(mContext) && !SharedPreferencesUtil.getInstance().getBoolean("is_invite_code", false)) {
            mInviteLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A fragment shown again from hidden gets no onResume, so this repeats the reading time, coin
     * and cache refresh. User info and the head line are not refreshed here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        if (!hidden) {
            //获取阅读时长
            mPresenter.getReadTime(mContext);
            //获取金币数量
            mPresenter.getGoldAmount(mContext);
            //获取缓存大小
            mTvCache.setText(DataCleanUtil.getTotalCacheSize(mContext));
        }

    }

    @Override
    public void configViews() {

        // Set from the login state at configuration time; notify and confirmLogout change this
        // row's visibility afterwards.
        if (UserManager.getInstance().isLogin(mContext)) {
            mLogoutLayout.setVisibility(View.VISIBLE);
        } else {
            mLogoutLayout.setVisibility(View.GONE);
        }

        //设置状态栏高度
        AndroidLiuHaiUtils.setTopViewMargin(getActivity(), mHeadLayout);

        // Heights and the scroll range are not known before the first layout pass, so measuring is
        // deferred to onGlobalLayout.
        mAppBar.getViewTreeObserver().addOnGlobalLayoutListener(this);

        toolbarLayoutParams = mToolbar.getLayoutParams();
        tvHeadLayoutParams = mTvHead.getLayoutParams();
        tvNameLayoutParams = (ViewGroup.MarginLayoutParams) mTvName.getLayoutParams();

    }


    @Override
    public void onGlobalLayout() {

        // Removes itself first so setup runs once. Otherwise each layout pass, including those
        // caused by the height changes below, would add another offset listener.
        mAppBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        //重置相关控件位置到初始状态
        mScrollView.fullScroll(View.FOCUS_UP);

        // The scroll range, toolbar height and head text height are read once at full size and
        // captured by the listener. These fixed bases keep the scaling from compounding as the
        // listener keeps shrinking the toolbar and head text.
        final int scrollRange = mAppBar.getTotalScrollRange();
        alpha_distance = mAppBar.getTotalScrollRange() / 2;

        final int toolbarHeight = mToolbar.getHeight();
        mTvName.getWidth();
        final int tvHeadHeight = mTvHead.getHeight();


        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and negative while collapsing, so its absolute
                // value divided by scrollRange gives a rate from 0 to 1, clamped to 1 at or past
                // the range. Example with scrollRange 200 and offset -50: rate 0.25, alpha 1 -
                // 50/100 = 0.5, toolbar 0.975 of its base (97 for 100), avatar scale 0.875, head
                // text at 0.75 of its height, name scale 0.975.
                float rate_verticalOffset = Math.abs(verticalOffset) / (float) scrollRange;
                if (Math.abs(verticalOffset) >= scrollRange) {
                    rate_verticalOffset = 1;
                }
                // Beyond half the range both views stay fully transparent; at exactly half the
                // formula already gives 0.
                if (Math.abs(verticalOffset) > alpha_distance) {
                    mcoinLayout.setAlpha(0f);
                    mTvHead.setAlpha(0f);
                } else {
                    mcoinLayout.setAlpha(1f - Math.abs(verticalOffset) / (float) alpha_distance);
                    mTvHead.setAlpha(1f - Math.abs(verticalOffset) / (float) alpha_distance);
                }

                // At rate 1 the toolbar ends at 0.9 of its base height, the avatar at half size,
                // the head text at zero height and the name at 0.9 scale.
                toolbarLayoutParams.height = (int) (toolbarHeight * (0.9 + (1 - rate_verticalOffset) * 0.1));
                mToolbar.setLayoutParams(toolbarLayoutParams);
                mIvHead.setScaleX(0.5f + (1 - rate_verticalOffset) * 0.5f);
                mIvHead.setScaleY(0.5f + (1 - rate_verticalOffset) * 0.5f);
                tvHeadLayoutParams.height = (int) (tvHeadHeight * (1 - rate_verticalOffset));
                mTvHead.setLayoutParams(tvHeadLayoutParams);

                mTvName.setScaleX(0.9f + (1 - rate_verticalOffset) * 0.1f);
                mTvName.setScaleY(0.9f + (1 - rate_verticalOffset) * 0.1f);

            }
        });
    }

    /**
     * Runs on the main thread because it changes views. Login and registration show the logout row
     * and, unless the invite code was already used, the invite row. Other tags, including the
     * logout_success this fragment posts, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notify(BaseEvent event) {
        switch (event.mTag) {
            case "login_success":
            case "register_success":
                mLogoutLayout.setVisibility(View.VISIBLE);
                if (!SharedPreferencesUtil.getInstance().getBoolean("is_invite_code", false)) {
                    mInviteLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "refresh_gold_number":
                //获取金币数量
                mPresenter.getGoldAmount(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * After this the bound view fields are null and no further events are delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fg_mine_iv_head, R.id.fg_mine_tv_nick_name,
            R.id.fg_mine_account_layout, R.id.fg_mine_download_layout,
            R.id.fg_mine_logout_layout, R.id.fg_mine_bookmark_layout,
            R.id.fg_mine_about_layout, R.id.fg_mine_feedback_layout,
            R.id.fg_mine_disclaimer_layout, R.id.fg_mine_invite_layout,
            R.id.fg_mine_cooperation_layout, R.id.fg_mine_update_layout, R.id.fg_mine_cache_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fg_mine_iv_head:
            case R.id.fg_mine_tv_nick_name:

                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(getActivity(), MyDataActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.fg_mine_account_layout:
                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, AccountManagerActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.fg_mine_disclaimer_layout:
                WebActivity.startActivity(mContext, WebActivity.WEB_DISCLAIMER_TYPE);
                break;
            case R.id.fg_mine_download_layout:
                startActivity(new Intent(mContext, DownloadCenterActivity.class));
                break;
            case R.id.fg_mine_logout_layout:
                // Nothing is cleared until the dialog's confirm button calls confirmLogout.
                LogoutDialog dialog = new LogoutDialog(mContext, getString(R.string.fm_mine_logout_hint), getString(R.string.dialog_confirm_content));
                dialog.setOnConfirmClickListener(new LogoutDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        confirmLogout();
                    }
                });
                dialog.show();
                break;
            case R.id.fg_mine_bookmark_layout:
                if (UserManager.getInstance().isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, BookMarksActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.fg_mine_about_layout:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.fg_mine_feedback_layout:
                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, FeedBackActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.fg_mine_invite_layout:
                // The dialog is built once and reused. Its callback sends the stored token and the
                // entered code to the presenter, and bindInvitationSuccess hides the row on
                // success.
                if (mDialog == null) {
                    mDialog = new InviteDialog(mContext);
                    mDialog.setOnInviteClickListener(new InviteDialog.OnInviteClickListener() {
                        @Override
                        public void onInviteClick(String inviteCode) {
                            mPresenter.bindingInvitationCode(UserManager.getInstance().getToken(mContext), inviteCode);
                        }
                    });
                }
                mDialog.show();
                break;
            case R.id.fg_mine_cooperation_layout:

                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, CooperationActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.fg_mine_update_layout:

                // A tap made before a newer version has been reported also gets the no-update
                // toast.
                if (mVersion == null) {
                    ToastUtils.showToast(mContext.getString(R.string.fg_mine_update_no_more));
                } else {
                    UpdateUtil.getInstance().initUpdateDialog(mContext, mVersion);
                }
                break;
            case R.id.fg_mine_cache_layout:
                // The size is read before clearing so the toast can report how much was removed.
                String result = DataCleanUtil.getTotalCacheSize(mContext);
                DataCleanUtil.clearAllCache(mContext);
                mTvCache.setText("");
                ToastUtils.showLongToast(String.format(mContext.getString(R.string.fg_mine_cache_clear), result));
                break;
            default:
                break;
        }
    }

    /**
     * Resets avatar, name, head line and coins to their logged-out values and hides both rows.
     * logout_success is posted for other subscribers.
     */
    private void confirmLogout() {
        UserManager.getInstance().clearUserInfo(mContext);
        mIvHead.setImageResource(R.mipmap.cover_default);
        mTvName.setText(mContext.getString(R.string.fg_mine_login_title));
        mTvHead.setText(mContext.getString(R.string.fg_mine_login_hint));
        mTvCoin.setText(String.valueOf(0));
        mLogoutLayout.setVisibility(View.GONE);
        mInviteLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new BaseEvent<>("logout_success", null));

    }

    /**
     * Loads the avatar as a circle with the default cover as placeholder. TextUtils.isEmpty treats
     * null and empty names alike, so either falls back to the mobile number.
     */
    @Override
    public void showUserInfo(UserInfo info) {
        Glide.with(mContext)
                .load(info.getIconurl())
                .placeholder(R.mipmap.cover_default)
                .transform(new GlideCircleTransform(mContext))
                .into(mIvHead);

        // 如果用户昵称为空，则显示手机号
        mTvName.setText(TextUtils.isEmpty(info.getName()) ? info.getMobile() : info.getName());
    }

    @Override
    public void showVersion(AppVersionBean bean) {
        mVersion = bean;
        mTvUpdate.setText(bean == null ? mContext.getString(R.string.fg_mine_update_no_more) : mContext.getString(R.string.fg_mine_update_download));
    }

    @Override
    public void refreshReadTimeUI(Integer readTime) {
        // Styles the first time.length() characters, which relies on the format string putting the
        // number first. For readTime 35 the first two characters get 19dp text in the theme
        // colour.
        String time = String.valueOf(readTime);
        String result = String.format(mContext.getString(R.string.fg_mine_read_time), time);
        SpannableString span = new SpannableString(result);
        span.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPx(19)), 0, time.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvReadTime.setText(span);
    }

    @Override
    public void refreshGoldUI(Integer gold) {
        mTvCoin.setText(String.valueOf(gold));
    }

    @Override
    public void bindInvitationSuccess() {
        //邀请码成功后，关闭邀请码的布局
        mInviteLayout.setVisibility(View.GONE);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    /**
     * This and the callbacks below are empty, so whatever the presenter sends through them is not
     * shown here.
     */
    @Override
    public void refreshTodayUi(Integer today) {

    }

    @Override
    public void getTodayRecord(UserAwardBean bean, int type) {

    }

    @Override
    public void refreshTaskList(List<TasksInfoBean> list) {

    }

    @Override
    public void refreshTaskStatus(boolean isDaily, List<TaskStatusBean> list) {

    }


    @Override
    public void showError() {

    }
}
