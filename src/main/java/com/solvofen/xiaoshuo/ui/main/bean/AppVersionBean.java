package com.solvofen.xiaoshuo.ui.main.bean;

/**
 * A newer app version; forcedUpdate "1" means the update cannot be skipped.
 */
public class AppVersionBean {
    private String version;
    private String content;
    private String forcedUpdate;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
