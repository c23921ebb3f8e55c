/*
 * Holds four text values for a share and has no logic. Each getter returns whatever was last set,
 * or null if its setter was never called.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * Share content: url is the picture and the share target.
 */
public class DailyShareBean {
    private String url;
    private String title;
    private String info;
    private String icon;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
