package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * A banner of the ad-free offers page: picture and link.
 */
public class BannerItemBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
