/*
 * Result of a sign-in, passed to WelfareContract.View.resetSign: award points and the sign-in day
 * count, both int values that are 0 until set.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

import com.solvofen.xiaoshuo.bean.base.Base;

public class SignBean extends Base {
    private int award;	//  奖励积分
    private int sign_day;	//  签到天数


    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }
}
