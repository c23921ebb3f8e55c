/*
 * Holds three int counters for the record screen's header, extends Base, and reaches the view
 * through RecordDetailContract.View.getHeadList.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

import com.solvofen.xiaoshuo.bean.base.Base;

public class MyRecordNewHeadBean extends Base {
    /**
     * These fields are package-private, so code in this package can bypass the accessors; each is
     * 0 until set.
     */
    int today;
    int countWing;
    int currentWingCount;

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getCountWing() {
        return countWing;
    }

    public void setCountWing(int countWing) {
        this.countWing = countWing;
    }

    public int getCurrentWingCount() {
        return currentWingCount;
    }

    public void setCurrentWingCount(int currentWingCount) {
        this.currentWingCount = currentWingCount;
    }
}
