package com.solvofen.xiaoshuo.download.bean;

import com.solvofen.xiaoshuo.download.listener.DownloadListener;

import org.greenrobot.eventbus.EventBus;

/**
 * A node being downloaded, with the listener the queue gives it.
 */
public class DownloadTask {
    private final DownloadNode mNode;
    private DownloadListener mListener;

    public DownloadTask(DownloadNode node) {
        mNode = node;
    }

    public DownloadNode getNode() {
        return mNode;
    }

    public DownloadListener getListener() {
        return mListener;
    }

    public void setListener(DownloadListener listener) {
        mListener = listener;
    }

    /**
     * The 1-based chapter was saved: the node goes on from the one after it, which a paused
     * download resumes at.
     */
    public void onTaskProgressUpdate(int chapter) {
        mNode.setCurrent(chapter + 1);
        mNode.save();
        EventBus.getDefault().post(new DownloadProgress(mNode.getBookId()));
    }
}
