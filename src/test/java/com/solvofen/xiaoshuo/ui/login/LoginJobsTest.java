/*
 * Checks phone login through the real LoginActivity against the server, which is reset before each
 * test. It also checks WeChat login by starting WXEntryActivity with an intent built the way the
 * WeChat SDK hands back an auth response. The results are read through UserManager with the
 * application context.
 */
package com.solvofen.xiaoshuo.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The login jobs: phone login (register, again, wrong password), WeChat login; logout is in
 * MineJobsTest, through the settings screen.
 */
public class LoginJobsTest extends AppTestBase {

    /**
     * The application instance the app itself runs in, so UserManager reads the same stored user
     * the screens wrote.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void newPhoneThenSamePhoneAgainThenWrongPasswordRefused() {
        // The first login on a phone the server does not know still ends in RESULT_OK, with that
        // phone stored as the user's mobile.
        assertEquals(Activity.RESULT_OK, loginThroughLoginActivity("13800001111", "secret1"));
        UserInfo first = UserManager.getInstance().getUserInfo(mContext);
        assertEquals("13800001111", first.getMobile());
        // Clears the local user so the next login starts logged out and its token can only come
        // from the server's answer.
        UserManager.getInstance().clearUserInfo(mContext);

        assertEquals(Activity.RESULT_OK, loginThroughLoginActivity("13800001111", "secret1"));
        // The same phone and password give back the same token as the first login, so the account
        // is found again, not made anew.
        assertEquals(first.getToken(), UserManager.getInstance().getToken(mContext));
        UserManager.getInstance().clearUserInfo(mContext);

        // A wrong password ends canceled, with the server's reason shown as the toast and no user
        // left logged in.
        assertEquals(Activity.RESULT_CANCELED, loginThroughLoginActivity("13800001111", "wrong"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin(mContext));
    }

    @Test
    public void weChatAuthCodeLogsInAsAWeChatUser() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        resp.state = "wechat_sdk_demo_test_neng";
        Bundle extras = new Bundle();
        // toBundle writes the response's code and state into the extras the entry activity will
        // read.
        resp.toBundle(extras);
        // What WeChat puts around a response it sends back to the app.
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        // The checksum extra is computed from the same content, version and package given to the
        // extras here, so changing one of them means changing its counterpart in that call too.
        Intent intent = new Intent(mContext, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));

        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        // The user is read only after the entry activity finishes itself, which it does once its
        // login work is through.
        waitUntil(() -> entry.get().isFinishing());

        UserInfo user = UserManager.getInstance().getUserInfo(mContext);
        assertTrue(UserManager.getInstance().isLogin(mContext));
        // A WeChat login gets a name beginning 微信用户 and a non-empty token.
        assertTrue(user.getName().startsWith("微信用户"));
        assertNotEquals("", user.getToken());
    }
}
