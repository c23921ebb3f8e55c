package com.solvofen.xiaoshuo.download.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvofen.xiaoshuo.bean.BookMixAToc;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A book's download, stored one row a book: the chapters start..end (1-based, both included),
 * current the next chapter to fetch, and the table of contents kept as JSON text.
 */
public class DownloadNode extends LitePalSupport {
    public String bookId;
    public int start;
    public int current;
    public int end;
    private int state;
    private String sourceSite;
    private String name;
    private String coverImg;
    private String author;
    private String finish;
    private String wordNum;
    private String intro;
    private String keywords;
    private String filePath;
    private String tocList;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSourceSite() {
        return sourceSite;
    }

    public void setSourceSite(String sourceSite) {
        this.sourceSite = sourceSite;
    }

    /**
     * The reader leaves the site empty for the server's own text.
     */
    public boolean isServiceSource() {
        return TextUtils.isEmpty(sourceSite);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * A new list each call, parsed from the stored text.
     */
    public List<BookMixAToc.DataBean> getTocList() {
        return tocList == null ? null
                : new Gson().<List<BookMixAToc.DataBean>>fromJson(tocList, new TypeToken<List<BookMixAToc.DataBean>>() { }.getType());
    }

    public void setTocList(List<BookMixAToc.DataBean> list) {
        tocList = list == null ? null : new Gson().toJson(list);
    }
}
