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

    public void setJinri(String jinri) {
        this.jinri = jinri;
    }

    public String getQuanben() {
        return quanben;
    }

    public void setQuanben(String quanben) {
        this.quanben = quanben;
    }

    public String getSolvofen() {
        return solvofen;
    }

    public void setSolvofen(String solvofen) {
        this.solvofen = solvofen;
    }
}
