/*
 * Persists reading progress for each book as ReadRecordBean rows in LitePal, reached through a
 * singleton and keyed by bookId. Every lookup uses the first row matching the bookId, and writes
 * either update that row or create a new one. getAllReadRecords and the write and delete methods
 * catch LitePalSupportException and only log its message, so a database failure gives the caller a
 * null list or a silent no-op. getReadRecord catches any Exception, and getReadRecordTocList and
 * isDefaultBookSource build on it.
 */
package com.solvofen.xiaoshuo.manager;

import android.text.TextUtils;

import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordBean;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.exceptions.LitePalSupportException;

public class ReadRecordManager {
    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and exactly once under the JVM's class-initialization locking.
     */
    private static class ReadRecordManagerHolder {
        private static final ReadRecordManager INSTANCE = new ReadRecordManager();
    }

    private ReadRecordManager() {
    }

    public static final ReadRecordManager getInstance() {
        return ReadRecordManagerHolder.INSTANCE;
    }

    /**
     * Returns null when the query throws, so callers must check for null before iterating.
     */
    public List<ReadRecordBean> getAllReadRecords() {
        List<ReadRecordBean> readRecords = null;
        try {
            readRecords = LitePal.findAll(ReadRecordBean.class);
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
        return readRecords;
    }

    /**
     * Upsert keyed by bookId: only the first matching row is updated, otherwise a new row is
     * created. The given chapter order is stored in it.
     */
    public void initReadRecord(String bookId, String chapterOrder) {
        try {
            List<ReadRecordBean> readRecords = LitePal.where("bookId= ?", bookId).find(ReadRecordBean.class);
            ReadRecordBean readRecord;
            if (readRecords == null || readRecords.isEmpty()) {
                readRecord = new ReadRecordBean();
            } else {
                readRecord = readRecords.get(0);
            }
            readRecord.setBookId(bookId);
            readRecord.setChapterOrder(chapterOrder);
            readRecord.save();
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * Null means either no row for this bookId or a failed query; the two cases cannot be told
     * apart.
     */
    public ReadRecordBean getReadRecord(String bookId) {
        ReadRecordBean readRecord = null;
        try {
            List<ReadRecordBean> readRecords = LitePal.where("bookId= ?", bookId).find(ReadRecordBean.class);
            if (readRecords != null && !readRecords.isEmpty()) {
                readRecord = readRecords.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readRecord;
    }

    /**
     * Returns null when no record exists; otherwise the chapter list stored on the first matching
     * row.
     */
    public List<BookMixAToc.DataBean> getReadRecordTocList(String bookId) {
        List<BookMixAToc.DataBean> sourceToc = null;
        ReadRecordBean readRecord = getReadRecord(bookId);
        if (readRecord != null) {
            sourceToc = readRecord.getBookChapters();
        }
        return sourceToc;
    }

    /**
     * A book with no record counts as using the default source, so true is returned until a record
     * says otherwise.
     */
    public boolean isDefaultBookSource(String bookId) {
        ReadRecordBean readRecord = getReadRecord(bookId);
        if (readRecord == null) {
            return true;
        } else {
            return readRecord.isDefaultSource();
        }
    }

    /**
     * Upsert by bookId that writes only book metadata, the cover image into url and
     * isServiceSource into the default-source flag, so an existing row keeps its chapter order and
     * reading positions.
     */
    public void saveReadRecord(BookDetailBean book) {
        try {
            List<ReadRecordBean> readRecords = LitePal.where("bookId= ?", book.getBookId()).find(ReadRecordBean.class);
            ReadRecordBean readRecord;
            if (readRecords == null || readRecords.isEmpty()) {
                readRecord = new ReadRecordBean();
            } else {
                readRecord = readRecords.get(0);
            }
            readRecord.setBookId(book.getBookId());
            readRecord.setName(book.getName());
            readRecord.setUrl(book.getCoverImg());
            readRecord.setBookChapters(book.getBookChapters());
            readRecord.setDefaultSource(book.isServiceSource());
            readRecord.save();
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * With no existing row the passed bean itself is inserted; otherwise its fields are copied
     * onto the first matching row, which keeps its bookId since it already matched.
     */
    public void saveReadRecordPosition(ReadRecordBean readRecordBean) {
        try {
            List<ReadRecordBean> readRecords = LitePal.where("bookId= ?", readRecordBean.getBookId()).find(ReadRecordBean.class);
            if (readRecords == null || readRecords.isEmpty()) {
                readRecordBean.save();
            } else {
                ReadRecordBean readRecord = readRecords.get(0);
                readRecord.setName(readRecordBean.getName());
                readRecord.setUrl(readRecordBean.getUrl());
                readRecord.setChapter(readRecordBean.getChapter());
                readRecord.setChapterId(readRecordBean.getChapterId());
                readRecord.setChapterOrder(readRecordBean.getChapterOrder());
                readRecord.setChapterPos(readRecordBean.getChapterPos());
                readRecord.setPagePos(readRecordBean.getPagePos());
                readRecord.setRead_num(readRecordBean.getRead_num());
                readRecord.setBookChapters(readRecordBean.getBookChapters());
                readRecord.setDefaultSource(readRecordBean.isDefaultSource());
                readRecord.setBookSource(readRecordBean.getBookSource());
                // Deleting, then clearing LitePal's saved state, makes the next save insert the
                // record as a new row instead of updating the deleted one.
                readRecord.delete();
                readRecord.clearSavedState();
                readRecord.save();
            }
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * Only updates an existing row; with no record for the bookId nothing is created and the page
     * position is dropped.
     */
    public void saveReadRecordPosition(String bookId, Integer pagePos) {
        try {
            List<ReadRecordBean> readRecords = LitePal.where("bookId= ?", bookId).find(ReadRecordBean.class);
            if (readRecords == null || readRecords.isEmpty()) {
            } else {
                ReadRecordBean readRecord = readRecords.get(0);
                readRecord.setPagePos(pagePos);
                readRecord.save();
            }
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * Removes only the first matching row; any further rows with the same bookId stay.
     */
    public void deleteReadRecord(String bookId) {
        try {
            List<ReadRecordBean> readRecords = LitePal.where("bookId= ?", bookId).find(ReadRecordBean.class);
            if (readRecords == null || readRecords.isEmpty()) {
            } else {
                readRecords.get(0).delete();
            }
        } catch (LitePalSupportException e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * Takes comma-separated ids, e.g. "a,,b" deletes the records for "a" and "b" while the empty
     * piece between the commas is skipped; a null or empty list does nothing.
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
