package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * A balance: num is the current amount, maxNum the total ever earned (type 1 coins, 2 cash).
 */
public class UserAwardBean {
    private String num;
    private String maxNum;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }
}
