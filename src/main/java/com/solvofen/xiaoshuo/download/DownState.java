package com.solvofen.xiaoshuo.download;

/**
 * States of a book's download (DownloadNode.state).
 */
public class DownState {
    public static final int WAIT = 0;
    public static final int DOWNLOADING = 1;
    public static final int PAUSE = 2;
    public static final int COMPLETE = 3;
    public static final int FAIL = 4;
}
