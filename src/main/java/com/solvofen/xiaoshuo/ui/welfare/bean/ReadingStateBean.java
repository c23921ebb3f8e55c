package com.solvofen.xiaoshuo.ui.welfare.bean;

import java.util.List;

/**
 * Reading-reward state (a bare bean, no envelope): the streaks of rewarded reading days, latest first.
 */
public class ReadingStateBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One streak from startDate to endDate (epoch millis), days long.
     */
    public static class RecordsBean {
        private long startDate;
        private long endDate;
        private int days;

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
