package com.solvofen.xiaoshuo.ui.welfare.bean;

import java.io.Serializable;

/**
 * One sign-in streak: createTime (epoch millis as text) is its first day, number its length in days.
 */
public class UserSignBean implements Serializable {
    private String createTime;
    private int number;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
