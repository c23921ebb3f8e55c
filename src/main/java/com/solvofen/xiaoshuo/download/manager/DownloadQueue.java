/*
 * Holds one DownloadTask per book id and keeps each node's state in the database. put gives each
 * task a listener through which the service reports start, pause and completion. onStart and
 * onPuase save the node, and every report and every setState call posts a DownloadMessage. Callers
 * reach the service through DownloadHelper, which initQueue and addTask bind before use.
 * closeQueue pauses everything, unbinds and empties the map, so initQueue rebuilds the map from
 * storage afterwards.
 */
package com.solvofen.xiaoshuo.download.manager;

import com.solvofen.xiaoshuo.download.DownState;
import com.solvofen.xiaoshuo.download.bean.DownloadMessage;
import com.solvofen.xiaoshuo.download.bean.DownloadNode;
import com.solvofen.xiaoshuo.download.bean.DownloadTask;
import com.solvofen.xiaoshuo.download.listener.DownloadListener;
import com.solvofen.xiaoshuo.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks, one a book, and their states (stored with the node); changes are posted
 * as a DownloadMessage.
 */
public class DownloadQueue {

    private static final DownloadQueue sInstance = new DownloadQueue();

    /**
     * The LinkedHashMap keeps books in the order they were first added, and replacing a book's
     * task keeps the book's place.
     */
    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();

    public static DownloadQueue getInstance() {
        return sInstance;
    }

    /**
     * Takes in the stored nodes (an unfinished one waits, paused, for the user) and binds the
     * service.
     */
    public synchronized void initQueue() {
        for (DownloadNode node : DownloadBookManager.getInstance().getDownloadNodes()) {
            if (!mTasks.containsKey(node.getBookId())) {
                if (node.getState() != DownState.COMPLETE) {
                    // Any state other than complete becomes PAUSE in memory only, without a save,
                    // so the user resumes the download by tapping.
                    node.setState(DownState.PAUSE);
                }
                put(new DownloadTask(node));
            }
        }
        // Binding here makes DownloadHelper.getInstance non-null for later calls; the call does
        // nothing when already bound.
        DownloadHelper.bind(AppUtils.getAppContext());
    }

    /**
     * Pauses every download and lets the service go; initQueue takes the stored nodes in again.
     */
    public synchronized void closeQueue() {
        if (DownloadHelper.getInstance() != null) {
            DownloadHelper.getInstance().pauseAll();
        }
        // unbind runs after pauseAll because pauseAll goes through the bound service. The map is
        // then emptied, so getTasks is empty until initQueue runs again.
        DownloadHelper.unbind();
        mTasks.clear();
    }

    /**
     * Takes the task in place of the book's earlier one; start hands it to the service.
     */
    public synchronized void addTask(DownloadTask task, boolean start) {
        // Bind first, because getInstance below is null until some bind has run.
        DownloadHelper.bind(AppUtils.getAppContext());
        DownloadTask old = put(task);
        if (old != null) {
            // The replaced task is stopped, whether it is still pending in the helper or already
            // handed to the service.
            DownloadHelper.getInstance().stopDownload(old);
        }
        if (start) {
            DownloadHelper.getInstance().startDownload(task);
        }
    }

    private DownloadTask put(DownloadTask task) {
        final DownloadNode node = task.getNode();
        // The listener captures this task's node, so the states it writes and saves belong to that
        // book.
        task.setListener(new DownloadListener() {
            @Override
            public void onStart() {
                // A started task is marked DOWNLOADING here. Pause, complete and fail states come
                // through setState instead.
                node.setState(DownState.DOWNLOADING);
                node.save();
                notifyChanged();
            }

            @Override
            public void onPuase() {
                node.save();
                notifyChanged();
            }

            @Override
            public void onComplete() {
                notifyChanged();
            }
        });
        // Returns the task this one replaced, or null for a new book.
        return mTasks.put(node.getBookId(), task);
    }

    public void notifyChanged() {
        // EventBus delivers the event to each subscriber on the thread that subscriber asks for;
        // the download center asks for the main thread.
        EventBus.getDefault().post(new DownloadMessage());
    }

    public synchronized List<DownloadTask> getTasks() {
        // Returns a copy, so callers can iterate it while tasks are added on other threads.
        return new ArrayList<>(mTasks.values());
    }

    /**
     * The tasks not completed.
     */
    public synchronized List<DownloadTask> getDownloadingTasks() {
        // Waiting, downloading, paused and failed tasks are all included; only COMPLETE is left
        // out.
        List<DownloadTask> tasks = new ArrayList<>();
        for (DownloadTask task : mTasks.values()) {
            if (task.getNode().getState() != DownState.COMPLETE) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    public void pauseTask(String bookId) {
        setState(bookId, DownState.PAUSE);
    }

    public void completeTask(String bookId) {
        setState(bookId, DownState.COMPLETE);
    }

    public void failedTask(String bookId) {
        setState(bookId, DownState.FAIL);
    }

    private void setState(String bookId, int state) {
        DownloadTask task;
        // Only the lookup holds the lock; the save and the post run outside it. An unknown book id
        // does nothing and posts nothing.
        synchronized (this) {
            task = mTasks.get(bookId);
        }
        if (task != null) {
            task.getNode().setState(state);
            task.getNode().save();
            notifyChanged();
        }
    }
}
