package com.solvofen.xiaoshuo.download.listener;

/**
 * What DownloadBookService tells about one book's run.
 */
public interface DownloadListener {

    void onStart();

    void onPuase();

    void onComplete();
}
