package com.solvofen.xiaoshuo.ui.web.bean;

/**
 * A web page's address for each app flavour.
 */
public class WebUrlBean {
    private String jinri;
    private String quanben;
    private String solvofen;

    public String getJinri() {
        return jinri;
    }

    public String getQuanben() {
        return quanben;
    }

    public String getSolvofen() {
        return solvofen;
    }
}
