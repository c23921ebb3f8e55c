/*
 * Stores one reading-history entry as a LitePal row with the same position fields as
 * ReadRecordBean, minus the chapter list. Only bookId, name and chapter have getters. The other
 * fields leave this class only through toReadRecordBean, which copies each one across so the
 * history screen can hand the entry to the reader.
 */
package com.solvofen.xiaoshuo.ui.read.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A book in the reading history (stored); saving it again moves it to the end, so the list runs
 * from the book read first to the one read last.
 */
public class ReadRecordShowBean extends LitePalSupport {
    private String bookId;
    private String name;
    private String url;
    private String chapter;
    private String chapterId;
    private String chapterOrder;
    private int chapterPos;
    private int pagePos;
    private int read_num;
    /**
     * Defaults to true, like ReadRecordBean, so an entry saved without a source setting copies
     * across as the default source.
     */
    private boolean defaultSource = true;
    private String bookSource;

    /**
     * The record as the reader opens it.
     */
    public ReadRecordBean toReadRecordBean() {
        // The copy has no chapter list, since this class keeps none, so getBookChapters on it
        // returns null.
        ReadRecordBean record = new ReadRecordBean();
        record.setBookId(bookId);
        record.setName(name);
        record.setUrl(url);
        record.setChapter(chapter);
        record.setChapterId(chapterId);
        record.setChapterOrder(chapterOrder);
        record.setChapterPos(chapterPos);
        record.setPagePos(pagePos);
        record.setRead_num(read_num);
        record.setDefaultSource(defaultSource);
        record.setBookSource(bookSource);
        return record;
    }

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getChapter() {
        return chapter;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setDefaultSource(boolean defaultSource) {
        this.defaultSource = defaultSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }
}
