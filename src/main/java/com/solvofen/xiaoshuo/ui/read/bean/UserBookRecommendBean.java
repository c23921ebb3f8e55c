/*
 * Stores one shelf book as a LitePal row: its identity and cover data, its reading position, and
 * flags for a local file and the book being read. Getters and setters pass the values through
 * unchanged.
 */
package com.solvofen.xiaoshuo.ui.read.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A book on the shelf (stored); showCheckBox and selected are the shelf editor's state only.
 */
public class UserBookRecommendBean extends LitePalSupport {
    private String bookId;
    private String name;
    private String coverImg;
    private String author;
    /**
     * chapter, chapterPos and pagePos have setters but no getters in this class.
     */
    private String chapter;
    private int chapterPos;
    private int pagePos;
    private boolean fromSD;
    private boolean reading;
    /**
     * transient keeps both flags out of Java serialization and Gson output, so a new or
     * deserialized bean starts with both false.
     */
    private transient boolean showCheckBox;
    private transient boolean selected;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public boolean isFromSD() {
        return fromSD;
    }

    public void setFromSD(boolean fromSD) {
        this.fromSD = fromSD;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
