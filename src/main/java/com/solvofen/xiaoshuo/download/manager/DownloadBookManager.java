package com.solvofen.xiaoshuo.download.manager;

import com.solvofen.xiaoshuo.download.bean.DownloadNode;

import org.litepal.LitePal;

import java.util.List;

/**
 * The stored download nodes, one a book.
 */
public class DownloadBookManager {

    private static final DownloadBookManager sInstance = new DownloadBookManager();

    public static DownloadBookManager getInstance() {
        return sInstance;
    }

    /**
     * Stores the node in place of the book's earlier one.
     */
    public void saveBookDownloadTask(DownloadNode node) {
        for (DownloadNode old : LitePal.where("bookId=?", node.getBookId()).find(DownloadNode.class)) {
            old.delete();
        }
        node.clearSavedState();
        node.save();
    }

    public List<DownloadNode> getDownloadNodes() {
        return LitePal.findAll(DownloadNode.class);
    }
}
