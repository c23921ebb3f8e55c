/*
 * Backs one list row of the new task system. A row is either a client-made title (isTitle) or a
 * real task whose count, targetCount and complete are copied in from TaskStatusBean. The only
 * logic is isTargetReached, which works from the copied counters alone.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * A task of the new task system; title rows are made by the client, count/targetCount/complete are
 * merged in from TaskStatusBean.
 */
public class TasksInfoBean {
    private int id;
    private String taskName;
    private String taskContent;
    private String reward;
    private boolean isDaily;
    private boolean isTitle;
    private int count;
    private int targetCount;
    /**
     * This flag is stored apart from the counters, so complete and isTargetReached can disagree
     * and must be read separately.
     */
    private boolean complete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isDaily() {
        return isDaily;
    }

    public void setDaily(boolean isDaily) {
        this.isDaily = isDaily;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * 进度达到目标次数，可以领取奖励。
     */
    public boolean isTargetReached() {
        // A target of 0 or below never counts as reached. Title rows, and tasks that never had
        // their counters set, therefore stay false. For example, count 3 with target 3 gives true,
        // count 5 with target 3 gives true, count 2 with target 3 gives false, and count 4 with
        // target 0 gives false.
        return targetCount > 0 && count >= targetCount;
    }
}
