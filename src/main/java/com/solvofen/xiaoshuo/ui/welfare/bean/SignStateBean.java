package com.solvofen.xiaoshuo.ui.welfare.bean;

import java.util.List;

/**
 * Sign-in state of the new task system (a bare bean, no envelope): the streaks, latest first.
 */
public class SignStateBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One streak: createTime (epoch millis) is its first day, days its length.
     */
    public static class RecordsBean {
        private long createTime;
        private int days;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
