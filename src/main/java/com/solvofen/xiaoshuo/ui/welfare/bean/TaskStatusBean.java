/*
 * Holds one task's progress counters, keyed by taskId, with no logic. TasksInfoBean copies these
 * numbers in and judges them with isTargetReached.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * A user's progress on one task of the new task system.
 */
public class TaskStatusBean {
    private int taskId;
    private int count;
    private int targetCount;
    private boolean isComplete;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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

    /**
     * The field is named isComplete, so the getter comes out as isIsComplete, and callers must use
     * that name.
     */
    public boolean isIsComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }
}
