package com.solvofen.xiaoshuo.ui.read.view.page;

/**
 * A chapter as the page loader knows it: its order or link for loading, its title, and for a
 * local text file the character range it spans.
 */
public class TxtChapter {
    private String bookId;
    private int index;
    private String link;
    private String title;
    private int start;
    private int end;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * 0-based position in the book's chapter list; the cache keys chapters by index + 1.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
