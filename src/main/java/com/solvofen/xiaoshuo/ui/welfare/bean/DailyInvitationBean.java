/*
 * Carries invitation data in four String fields, each with a plain getter and setter, and is
 * passed to ShareContract.View.showInvitationInfo. Each field is null until it is set.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

public class DailyInvitationBean {
    /**
     * Counts such as award_num and invitation_count are stored as text, so callers must parse them
     * to do arithmetic.
     */
    private String award_num;
    private String award_total;
    private String invitation_code;
    private String invitation_count;

    public String getAward_num() {
        return award_num;
    }

    public void setAward_num(String award_num) {
        this.award_num = award_num;
    }

    public String getAward_total() {
        return award_total;
    }

    public void setAward_total(String award_total) {
        this.award_total = award_total;
    }

    public String getInvitation_count() {
        return invitation_count;
    }

    public void setInvitation_count(String invitation_count) {
        this.invitation_count = invitation_count;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
}
