/*
 * Holds one task row of the old task system, including client-added extras such as the sign-in
 * streaks and award info. Because it is Serializable, Java serialization writes every field except
 * the transient mAwards. A copy that is rebuilt from bytes therefore has mAwards null and must get
 * it set again. The class has no logic beyond the accessors.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A task of the old task system; is_title rows, signList, mAwards, amount, days and createTime are
 * filled in by the client. Passed in intents (mAwards is transient).
 */
public class WelfareViewBean implements Serializable {
    private int id;
    /**
     * The status value is stored as given. No code here gives meaning to its numbers.
     */
    private int status;
    private String taskSwitch;
    private String taskPoints;
    private String taskName;
    private String taskContent;
    private String reward;
    private String url;
    private boolean is_title;
    /**
     * This list is serialized along with the bean. UserSignBean is Serializable, but the list
     * object itself must also be serializable, as ArrayList is, or writing the bean throws.
     */
    private List<UserSignBean> signList;
    /**
     * Because this field is transient, AwardInfoBean need not be Serializable. The value is
     * dropped whenever the bean is serialized.
     */
    private transient AwardInfoBean mAwards;
    /**
     * amount is a boxed Integer, so it can be null, unlike the int days, which defaults to 0.
     * Unboxing a null amount throws a NullPointerException.
     */
    private Integer amount;
    private int days;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskSwitch() {
        return taskSwitch;
    }

    public void setTaskSwitch(String taskSwitch) {
        this.taskSwitch = taskSwitch;
    }

    public String getTaskPoints() {
        return taskPoints;
    }

    public void setTaskPoints(String taskPoints) {
        this.taskPoints = taskPoints;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The accessors getIs_title and getmAwards follow the field names as they stand. Callers must
     * use these exact spellings.
     */
    public boolean isIs_title() {
        return is_title;
    }

    public void setIs_title(boolean is_title) {
        this.is_title = is_title;
    }

    public List<UserSignBean> getSignList() {
        return signList;
    }

    public void setSignList(List<UserSignBean> signList) {
        this.signList = signList;
    }

    public AwardInfoBean getmAwards() {
        return mAwards;
    }

    public void setmAwards(AwardInfoBean mAwards) {
        this.mAwards = mAwards;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
