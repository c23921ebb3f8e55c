package com.solvofen.xiaoshuo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

/**
 * The logged-in user, kept as JSON in the settings under Constant.USER_INFO. Logged in means a
 * stored user with a token.
 */
public class UserManager {

    private static final UserManager sInstance = new UserManager();
    private final Gson mGson = new Gson();

    public static UserManager getInstance() {
        return sInstance;
    }

    public void saveUserInfo(Context context, UserInfo userInfo) {
        SharedPreferencesUtil.getInstance().putString(Constant.USER_INFO, mGson.toJson(userInfo));
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public UserInfo getUserInfo(Context context) {
        String json = SharedPreferencesUtil.getInstance().getString(Constant.USER_INFO, null);
        return TextUtils.isEmpty(json) ? null : mGson.fromJson(json, UserInfo.class);
    }

    public boolean isLogin(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    /**
     * The user's token, or "" when nobody is logged in.
     */
    public String getToken(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }

    public void clearUserInfo(Context context) {
        SharedPreferencesUtil.getInstance().remove(Constant.USER_INFO);
    }
}
