package com.solvofen.xiaoshuo.ui.bookstack.bean;

import java.io.Serializable;

/**
 * A shelf ad: photoUrl (a GIF) opens url in a web page. Passed in intents.
 */
public class BookCaseAdsBean implements Serializable {
    private String photoUrl;
    private String url;
    private String title;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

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
}
