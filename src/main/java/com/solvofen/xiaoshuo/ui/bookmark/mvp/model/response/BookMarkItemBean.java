/*
 * Data holder for one bookmark with its book, chapter order, title, content and type. It has
 * getters only, so nothing in this code changes its fields once it exists.
 */
package com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response;

/**
 * A bookmark: start is the chapter index, end the page index in it.
 */
public class BookMarkItemBean {
    private String id;
    private String bookId;
    private String chapterOrder;
    private String title;
    private String content;
    private String type;
    /**
     * Chapter index; the int fields read 0 when never set, which also names the first chapter or
     * page.
     */
    private int start;
    private int end;

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
