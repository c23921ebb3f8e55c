/*
 * Holds award-package data: two integer lists, one of group awards and one of group days, plus the
 * count of signed-in days. It reaches the view through WelfareContract.View.resetIntegralAward.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

import java.util.List;

public class AwardInfoBean {
    private List<Integer> group_awards;	//  分组奖励
    private List<Integer> group_days;	     //  分组天数
    private int sign_day;	//  签到天数

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean; it is null until
     * set.
     */
    public List<Integer> getGroup_awards() {
        return group_awards;
    }

    public void setGroup_awards(List<Integer> group_awards) {
        this.group_awards = group_awards;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public List<Integer> getGroup_days() {
        return group_days;
    }

    public void setGroup_days(List<Integer> group_days) {
        this.group_days = group_days;
    }

}
