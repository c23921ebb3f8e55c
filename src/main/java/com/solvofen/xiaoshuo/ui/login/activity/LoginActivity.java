/*
 * Phone input is checked on the device and then handed to LoginPresenter, or a WeChat request is
 * sent through WeChatManager. The presenter's success callback only shows a toast; the screen
 * closes when an Event.LOGIN event arrives on the EventBus. The presenter and the EventBus
 * registration are set up in initDatas and undone in onDestroy, and both request callbacks close
 * the progress dialog.
 */
package com.solvofen.xiaoshuo.ui.login.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.manager.WeChatManager;
import com.solvofen.xiaoshuo.ui.login.contract.LoginContract;
import com.solvofen.xiaoshuo.ui.login.presenter.LoginPresenter;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone and password login (the server registers a phone it has not seen), or WeChat login. Any
 * login_success, including one from WXEntryActivity, answers RESULT_OK and closes the screen.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {

    private LoginPresenter mPresenter;
    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Built from the component's reader API; initDatas and onDestroy use it, so this must run
        // before them.
        mPresenter = new LoginPresenter(appComponent.getReaderApi());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_login_layout;
    }

    @Override
    public void initToolBar() {
        // The activity title is blanked so only the centred toolbar text shows.
        setTitle("");
        mCenterToolbarTitle.setText(R.string.ac_login_title);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // Registered so onLoginEvent gets login events from any sender, the WeChat path included.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mEtPhone = findViewById(R.id.et_login_phone);
        mEtPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Both fields are trimmed, so spaces around the phone number or password are
                // ignored.
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // Only the length is checked: any 11 characters pass, and a 10-digit entry such as
                // 1380013800 is rejected.
                if (phone.length() != 11) {
                    ToastUtils.showToast(getString(R.string.ac_login_phone_wrong));
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getString(R.string.ac_login_password_empty));
                } else {
                    // The outcome comes back through the LoginContract.View callbacks below.
                    mPresenter.phoneLogin(mContext, phone, password);
                }
                break;
            case R.id.tv_login_wechat:
                // Nothing here waits for a result; closing relies on the LOGIN event handled in
                // onLoginEvent.
                WeChatManager.getInstance().sendReq();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BaseEvent event) {
        // Other tags on the shared bus are ignored; the constant is on the left of equals, so a
        // null tag just does not match.
        if (Event.LOGIN.equals(event.mTag)) {
            // A caller that started this screen for a result can tell a finished login from
            // backing out.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void loginSuccess() {
        // Only a toast; the screen stays open until the LOGIN event arrives.
        ToastUtils.showToast(getString(R.string.ac_login_success));
    }

    @Override
    public void loginFail(String message) {
        // Falls back to the generic failure text when the message is null or empty.
        ToastUtils.showToast(TextUtils.isEmpty(message) ? getString(R.string.ac_login_fail) : message);
    }

    @Override
    public void showError() {
        // Both the error and the completion callbacks close the dialog, so it closes whichever way
        // the request ends.
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup from initDatas; without the unregister, EventBus would keep a reference
        // to the finished activity.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        super.onDestroy();
    }
}
