/*
 * The activity WeChat's SDK opens with a result; it is both the SDK's event handler and the login
 * view. onCreate and onNewIntent pass the intent to WeChatManager, which calls onReq or onResp. A
 * successful auth code goes to LoginPresenter.wechatLogin, whose loginSuccess or loginFail closes
 * the screen; every other path closes right after its toast. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.solvofen.xiaoshuo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.manager.WeChatManager;
import com.solvofen.xiaoshuo.ui.login.contract.LoginContract;
import com.solvofen.xiaoshuo.ui.login.presenter.LoginPresenter;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen, without a layout. An auth code logs in through the server as a WeChat
 * user; a share result is shown as a toast. It closes when done.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, LoginContract.View {

    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before handleIntent, so a response handled at once already has a presenter with
        // its view.
        mPresenter = new LoginPresenter(ReaderApplication.getsInstance().getAppComponent().getReaderApi());
        mPresenter.attachView(this);
        WeChatManager.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest callback when the activity is reused.
        setIntent(intent);
        WeChatManager.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Returns without finishing: the screen stays until the presenter calls
                // loginSuccess or loginFail, which both finish it.
                mPresenter.wechatLogin(this, ((SendAuth.Resp) resp).code);
                return;
            }
            // Every auth result other than OK, whether denied or failed, shows the same cancel
            // toast.
            ToastUtils.showToast(getString(R.string.wx_login_cancel));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results map to three toasts: OK is success, user cancel is cancel, and every
            // other code is failure.
            ToastUtils.showToast(getString(resp.errCode == BaseResp.ErrCode.ERR_OK ? R.string.wx_share_success
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.wx_share_cancel : R.string.wx_share_fail));
        }
        // Responses of any other type close the screen without a message.
        finish();
    }

    @Override
    public void loginSuccess() {
        ToastUtils.showToast(getString(R.string.ac_login_success));
        finish();
    }

    @Override
    public void loginFail(String message) {
        ToastUtils.showToast(message);
        finish();
    }

    /**
     * Left empty: this screen has no layout, and only loginSuccess and loginFail close it.
     */
    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void showDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        mPresenter.detachView();
    }
}
