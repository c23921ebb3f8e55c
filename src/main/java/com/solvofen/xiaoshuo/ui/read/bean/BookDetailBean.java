/*
 * Holds a book's detail for the reader and is Serializable, so it can travel between screens. Only
 * the id, name, local flag and chapter list have setters. Cover, author, finish, word count,
 * intro, keywords and serviceSource have getters only, so they can be filled only by
 * reflection-based code such as a JSON parser.
 */
package com.solvofen.xiaoshuo.ui.read.bean;

import com.solvofen.xiaoshuo.bean.BookMixAToc;
import java.io.Serializable;
import java.util.List;

/**
 * A book's detail; serviceSource means the server's own text. bookChapters and local are filled in
 * by the client, and the title it sets is the book's name.
 */
public class BookDetailBean implements Serializable {
    private String bookId;
    private String name;
    private boolean local;
    /**
     * transient keeps the chapter list out of Java serialization and Gson output. A bean passed
     * through an intent therefore arrives with null chapters, and they must be set again.
     */
    private transient List<BookMixAToc.DataBean> bookChapters;
    private String coverImg;
    private String author;
    private String finish;
    private String wordNum;
    private String intro;
    private String keywords;
    private boolean serviceSource;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Writes the same field as setName, so getName returns whichever of the two was called last.
     */
    public void setTitle(String title) {
        this.name = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public List<BookMixAToc.DataBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookMixAToc.DataBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getAuthor() {
        return author;
    }

    public String getFinish() {
        return finish;
    }

    public String getWordNum() {
        return wordNum;
    }

    public String getIntro() {
        return intro;
    }

    public String getKeywords() {
        return keywords;
    }

    public boolean isServiceSource() {
        return serviceSource;
    }
}
