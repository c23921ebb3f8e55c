/*
 * Keeps a second LitePal table of ReadRecordShowBean rows that mirror reading positions taken from
 * ReadRecordBean, reached through a lazily created singleton. Rows are matched by bookId, always
 * using the first match, and LitePalSupportException is logged rather than thrown. Deletion works
 * the same way as in ReadRecordManager, one row per id.
 */
package com.solvofen.xiaoshuo.manager;

import android.text.TextUtils;

import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordBean;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordShowBean;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.exceptions.LitePalSupportException;

/**
 * 阅读书籍记录，显示
 */
public class ReadRecordShowManager {
    /**
     * Lazy holder idiom: the instance is built on the first getInstance call, once, under JVM
     * class-initialization rules.
     */
    private static class ReadRecordShowManagerHolder {
        private static final ReadRecordShowManager INSTANCE = new ReadRecordShowManager();
    }

    private ReadRecordShowManager() {
    }

    public static final ReadRecordShowManager getInstance() {
        return ReadRecordShowManager.ReadRecordShowManagerHolder.INSTANCE;
    }

    /**
     * Null when the query fails, an empty or filled list otherwise.
     */
    public List<ReadRecordShowBean> getAllReadRecords() {
        List<ReadRecordShowBean> readRecords = null;
        try {
            readRecords = LitePal.findAll(ReadRecordShowBean.class);
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
        return readRecords;
    }

    /**
     * Copies a reading position into this table, replacing the book's row (the first match by
     * bookId) with a new last one. The chapter list is not copied, unlike
     * ReadRecordManager.saveReadRecordPosition.
     */
    public void saveReadRecordPosition(ReadRecordBean readRecordBean) {
        try {
            List<ReadRecordShowBean> readRecords = LitePal.where("bookId= ?", readRecordBean.getBookId()).find(ReadRecordShowBean.class);
            ReadRecordShowBean readRecord;
            if (readRecords == null || readRecords.isEmpty()) {
                readRecord = new ReadRecordShowBean();
            } else {
                readRecord = readRecords.get(0);
            }
            readRecord.setBookId(readRecordBean.getBookId());
            readRecord.setName(readRecordBean.getName());
            readRecord.setUrl(readRecordBean.getUrl());
            readRecord.setChapter(readRecordBean.getChapter());
            readRecord.setChapterId(readRecordBean.getChapterId());
            readRecord.setChapterOrder(readRecordBean.getChapterOrder());
            readRecord.setChapterPos(readRecordBean.getChapterPos());
            readRecord.setPagePos(readRecordBean.getPagePos());
            readRecord.setRead_num(readRecordBean.getRead_num());
            readRecord.setDefaultSource(readRecordBean.isDefaultSource());
            readRecord.setBookSource(readRecordBean.getBookSource());
            // A new row each time, so the rows run in the order the books were last read.
            readRecord.delete();
            // Without clearing the saved state, save would target the id just deleted instead of
            // inserting the record again.
            readRecord.clearSavedState();
            readRecord.save();
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * Deletes only the first matching row, and does nothing when the bookId has no row.
     */
    public void deleteReadRecord(String bookId) {
        try {
            List<ReadRecordShowBean> readRecords = LitePal.where("bookId= ?", bookId).find(ReadRecordShowBean.class);
            if (readRecords == null || readRecords.isEmpty()) {
            } else {
                readRecords.get(0).delete();
            }
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * Splits on commas and skips empty pieces, e.g. "x,,y" removes the rows for "x" and "y"; a
     * null or empty string does nothing.
     */
    public void deleteReadRecordBooks(String bkList) {
        if (!TextUtils.isEmpty(bkList)) {
            String[] bids = bkList.split(",");
            for (int i = 0; i < bids.length; i++) {
                if (!TextUtils.isEmpty(bids[i])) {
                    deleteReadRecord(bids[i]);
                }
            }
        }
    }
}
