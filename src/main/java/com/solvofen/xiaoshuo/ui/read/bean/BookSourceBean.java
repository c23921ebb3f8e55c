package com.solvofen.xiaoshuo.ui.read.bean;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * A third-party source of a book (the chosen one is stored per book): id is the server's, copied to
 * sourceId since the store keeps its own row id.
 */
public class BookSourceBean extends LitePalSupport {
    private long id;
    private String site;
    private String link;
    private String sourceId;
    private String bookId;
    private boolean selected;

    /**
     * Stores this as the book's one chosen source, in place of the rows stored for its bookId.
     */
    public int update() {
        for (BookSourceBean stored : LitePal.where("bookId=?", bookId).find(BookSourceBean.class)) {
            stored.delete();
        }
        clearSavedState();
        save();
        return 1;
    }

    public long getId() {
        return id;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getLink() {
        return link;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
