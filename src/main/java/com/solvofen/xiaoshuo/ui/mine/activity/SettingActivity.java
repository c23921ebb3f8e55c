/*
 * Implements the settings screen. `configViews` and `initDatas` prepare the rows, and `onClick`
 * routes each tapped row to another activity, a dialog, cache clearing or a permission request.
 * The presenter is injected in `setupActivityComponent` and attached in `initDatas`, which then
 * asks it for version info. The answer comes back through `showVersion` and is stored in
 * `mVersion`, which the update row reads later. Confirming logout resets device data through the
 * presenter, closes the screen and posts a `from_setting_logout` event.
 */
package com.solvofen.xiaoshuo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.dialog.LogoutDialog;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.main.contract.MainContract;
import com.solvofen.xiaoshuo.ui.main.presenter.MainPresenter;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.BarUtils;
import com.solvofen.xiaoshuo.utils.DataCleanUtil;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.utils.update.UpdateUtil;
import com.solvofen.xiaoshuo.view.floatview.permission.FloatWindowPermission;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements MainContract.View {
    /**
     * These fields are written directly by `SettingActivity$$ViewBinder`. Making them private or
     * renaming them would break that binder.
     */
    @Bind(R.id.notify_layout)
    RelativeLayout notify_layout;
    @Bind(R.id.cleanCache_layout)
    RelativeLayout cleanCache_layout;
    @Bind(R.id.logout_layout)
    RelativeLayout logout_layout;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.common_top)
    RelativeLayout common_top;
    @Bind(R.id.permission_layout)
    RelativeLayout mPermissionLayout;
    /**
     * Set by `SettingActivity_MembersInjector` from `setupActivityComponent`. It is null until
     * then, and `initDatas` and the logout confirm both call it.
     */
    @Inject
    MainPresenter mPresenter;

    /**
     * Holds the last result from `showVersion`. While null, the update row only shows a toast.
     */
    AppVersionBean mVersion;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a component on top of the app-wide one and injects this activity, which is what
        // fills `mPresenter`.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @OnClick(
        {   R.id.about_us_layout,
            R.id.update_layout,
            R.id.common_trouble_layout,
            R.id.notify_layout,
            R.id.account_safe_layout,
            R.id.logout_layout,
            R.id.back,
            R.id.cleanCache_layout,
            R.id.permission_layout
        })
    public void onClick(View view) {
        // Each case handles one of the nine `@OnClick` ids. Any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.account_safe_layout:// 账号和安全
                // Logged-out users are sent to `LoginActivity` instead of account management.
                if (UserManager.getInstance().isLogin(mContext))
                    startActivity(new Intent(mContext, AccountManagerActivity.class));
                else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.about_us_layout:// 关于我们
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.notify_layout:// 设置推送
                startActivity(new Intent(mContext, SetNotifyActivity.class));
                break;
            case R.id.cleanCache_layout:// 清理缓存
                // The size is read before clearing so the toast reports how much was removed.
                // Swapping these two steps would report the size left after clearing.
                String totalCacheSize = DataCleanUtil.getTotalCacheSize(mContext);
                DataCleanUtil.clearAllCache(mContext);
                ToastUtils.showLongToast(String.format(
                        mContext.getString(R.string.fg_mine_cache_clear), totalCacheSize));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.logout_layout:// 退出登录
                // Only confirming triggers the logout steps below. Dismissing the dialog leaves
                // the session as it is.
                LogoutDialog dialog =
                        new LogoutDialog(mContext,
                                getString(R.string.fm_mine_logout_hint),
                                getString(R.string.dialog_confirm_content));
                dialog.setOnConfirmClickListener(new LogoutDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Steps run in order: presenter reset, screen finished, then an event
                        // whose payload is null. Subscribers must match on the
                        // `from_setting_logout` string alone.
                        mPresenter.initDeviceData();
                        finish();
                        EventBus.getDefault().post(new BaseEvent<Boolean>("from_setting_logout", null));
                    }
                });
                dialog.show();
                break;
            case R.id.common_trouble_layout:// 常见问题
                WebActivity.startActivity(mContext, WebActivity.WEB_FAQ);
                break;
            case R.id.update_layout:// 检查更新
                // `mVersion` is still null if `goVersion` has not answered or `showVersion` was
                // never called. In that case the user gets a toast and no update dialog.
                if (null == mVersion){
                    ToastUtils.showToast(mContext.getString(R.string.fg_mine_update_no_more));
                    break;
                }
                UpdateUtil.getInstance().initUpdateDialog(mContext, mVersion);
                break;
            case R.id.permission_layout:
                // Passes this activity itself to `applyFloatWindowPermission`.
                FloatWindowPermission.getInstance().applyFloatWindowPermission(this);
                break;
        }
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        // The logout row's visibility is set only here, from the login state at the time
        // `initDatas` runs.
        if (UserManager.getInstance().isLogin(mContext)) {
            logout_layout.setVisibility(View.VISIBLE);
        } else {
            logout_layout.setVisibility(View.GONE);
        }
        // The view is attached before `goVersion` so the presenter has somewhere to deliver
        // `showVersion`.
        mPresenter.attachView(this);
        // Sends this build's version name along with the package string.
        mPresenter.goVersion(BuildConfig.VERSION_NAME, "com.solvofen.xiaoshuo");

    }

    @Override
    public void configViews() {
        // Adjusts `common_top`'s top margin through `AndroidLiuHaiUtils`, then requests a
        // light-mode status bar.
        AndroidLiuHaiUtils.setTopViewMargin(this, common_top);
        BarUtils.setStatusBarLightMode(this, true);
        // The flag defaults to true when unset. The permission row is made visible only once
        // `hint_apply_permission` has been stored as false; otherwise it keeps the visibility set
        // in the layout.
        boolean hasRequestPermission = SharedPreferencesUtil.getInstance().getBoolean("hint_apply_permission", true);
        if (!hasRequestPermission){
            mPermissionLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Presenter errors are ignored, so a failed version request just leaves `mVersion` null.
     */
    @Override
    public void showError() {

    }

    @Override
    public void showVersion(AppVersionBean appVersionBean) {
        // Only stores the result. The update dialog opens when the user taps the update row.
        this.mVersion = appVersionBean;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in `SettingActivity$$ViewBinder`, or binding
        // fails.
        return R.layout.activity_newsetting;
    }

    @Override
    public void complete() {

    }
}
