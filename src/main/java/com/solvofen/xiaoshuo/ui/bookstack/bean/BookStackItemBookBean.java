/*
 * Data holder for one listed book with its name, cover image and author; it has getters only and
 * no setters.
 */
package com.solvofen.xiaoshuo.ui.bookstack.bean;

/**
 * A recommended book in a list.
 */
public class BookStackItemBookBean {
    private String name;
    private String coverImg;
    private String author;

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
