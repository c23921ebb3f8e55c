package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * The current sign-in streak: number of days, from createTime (epoch millis as text).
 */
public class IntegralDayBean {
    private int number;
    private String createTime;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
