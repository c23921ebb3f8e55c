/*
 * Read-only holder for one banner book: no setters are declared, and intro is stored but has no
 * getter.
 */
package com.solvofen.xiaoshuo.ui.read.bean;

/**
 * A book in the shelf's recommendation banner.
 */
public class BookRecommendBannerBean {
    private String bookId;
    private String name;
    private String coverImg;
    private String author;
    private String intro;

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getAuthor() {
        return author;
    }
}
