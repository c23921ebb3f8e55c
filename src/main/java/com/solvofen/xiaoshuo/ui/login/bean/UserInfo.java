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

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
