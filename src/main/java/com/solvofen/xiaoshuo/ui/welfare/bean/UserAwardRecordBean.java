package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * One row of the coin or cash ledger: num is the signed amount ("+10"), createTime display text.
 */
public class UserAwardRecordBean {
    private String title;
    private String num;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
