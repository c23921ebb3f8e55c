package com.solvofen.xiaoshuo.ui.login.bean;

/**
 * The signed-in (or device guest) user; token goes with every user call.
 */
public class UserInfo {
    private String token;
    private String name;
    private String mobile;
    private String iconurl;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIconurl() {
        return iconurl;
    }
}
