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

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
