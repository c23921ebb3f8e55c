/*
 * Keeps one binding to DownloadBookService on the application context and forwards start, pause
 * and stop calls to it. Starts made while mService is null are kept in mPending and handed over in
 * their order when onServiceConnected runs. Pause and stop drop the task from mPending, so it is
 * not started later. pauseAll and startAll need a connected service and do nothing before it.
 */
package com.solvofen.xiaoshuo.download.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solvofen.xiaoshuo.download.DownloadBookService;
import com.solvofen.xiaoshuo.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds DownloadBookService and hands it the tasks; tasks started before it is connected wait
 * for the connection. There is no instance until bind is called.
 */
public class DownloadHelper {

    private static DownloadHelper sInstance;

    private final Context mContext;
    private final List<DownloadTask> mPending = new ArrayList<>();
    private DownloadBookService mService;

    /**
     * mService is cleared on disconnect, so later starts wait in mPending again until a new
     * connection hands them over.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ((DownloadBookService.ServiceBinder) binder).getService();
            for (DownloadTask task : mPending) {
                mService.startDownload(task);
            }
            mPending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private DownloadHelper(Context context) {
        mContext = context;
    }

    public static DownloadHelper getInstance() {
        return sInstance;
    }

    public static void bind(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the binding outlives any activity that calls
            // bind. A second bind while an instance exists does nothing.
            sInstance = new DownloadHelper(context.getApplicationContext());
            sInstance.mContext.bindService(new Intent(sInstance.mContext, DownloadBookService.class),
                    sInstance.mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void unbind() {
        if (sInstance != null) {
            sInstance.mContext.unbindService(sInstance.mConnection);
            // Clearing the instance lets the next bind create a new helper and bind again; until
            // then getInstance returns null.
            sInstance = null;
        }
    }

    public void startDownload(DownloadTask task) {
        if (mService == null) {
            mPending.add(task);
        } else {
            mService.startDownload(task);
        }
    }

    public void pauseDownload(DownloadTask task) {
        mPending.remove(task);
        if (mService != null) {
            mService.pauseDownload(task);
        }
    }

    public void stopDownload(DownloadTask task) {
        mPending.remove(task);
        if (mService != null) {
            mService.stopDownload(task);
        }
    }

    public void pauseAll() {
        if (mService != null) {
            mService.pauseAll();
        }
    }

    public void startAll() {
        if (mService != null) {
            mService.startAll();
        }
    }
}
