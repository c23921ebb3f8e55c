package com.solvofen.xiaoshuo.download.bean;

/**
 * EventBus payload: a chapter of the book was saved.
 */
public class DownloadProgress {
    public final String bookId;

    public DownloadProgress(String bookId) {
        this.bookId = bookId;
    }
}
