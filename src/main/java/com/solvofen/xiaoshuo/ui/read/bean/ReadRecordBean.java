/*
 * Holds a reading position as a LitePal row that is also Serializable, so it can go into intents.
 * The chapter list is kept as one JSON string, so it fits a single column and serializes as plain
 * text. getBookChapters parses that string with Gson on each call, and setBookChapters writes it
 * back. The other fields are plain accessors.
 */
package com.solvofen.xiaoshuo.ui.read.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import java.io.Serializable;
import java.util.List;
import org.litepal.crud.LitePalSupport;

/**
 * Where the user is in a book (stored, and passed in intents). The chapter list is stored as JSON
 * text; defaultSource means the server's own text.
 */
public class ReadRecordBean extends LitePalSupport implements Serializable {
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
     * Defaults to true, so a record built without setDefaultSource counts as reading the server's
     * own text.
     */
    private boolean defaultSource = true;
    private String bookSource;
    /**
     * Holds the JSON text, not the list; go through the typed accessors rather than touching this
     * field.
     */
    private String bookChapters;

    /**
     * Each call parses the text afresh and returns a new list. Edits to that list are not kept
     * until it is passed to setBookChapters. The result is null when no list was set.
     */
    public List<BookMixAToc.DataBean> getBookChapters() {
        return bookChapters == null ? null
                : new Gson().<List<BookMixAToc.DataBean>>fromJson(bookChapters, new TypeToken<List<BookMixAToc.DataBean>>() { }.getType());
    }

    public void setBookChapters(List<BookMixAToc.DataBean> bookChapters) {
        // A null list keeps the field null rather than storing JSON text, so getBookChapters
        // returns null without parsing.
        this.bookChapters = bookChapters == null ? null : new Gson().toJson(bookChapters);
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public boolean isDefaultSource() {
        return defaultSource;
    }

    public void setDefaultSource(boolean defaultSource) {
        this.defaultSource = defaultSource;
    }

    public String getBookSource() {
        return bookSource;
    }

    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }
}
