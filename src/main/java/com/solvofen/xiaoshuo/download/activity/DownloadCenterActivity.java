/*
 * Lists the download queue's tasks in a RecyclerView and keeps the list current through EventBus.
 * initDatas loads the stored nodes into the queue and registers for events. configViews builds the
 * adapter from a snapshot of the tasks, and queue-change or progress events refresh it on the main
 * thread. A tap on a row's state button goes to DownloadHelper, which pauses or starts that task
 * depending on the state the row showed. The registration is undone in onDestroy.
 */
package com.solvofen.xiaoshuo.download.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.download.DownState;
import com.solvofen.xiaoshuo.download.bean.DownloadMessage;
import com.solvofen.xiaoshuo.download.bean.DownloadNode;
import com.solvofen.xiaoshuo.download.bean.DownloadProgress;
import com.solvofen.xiaoshuo.download.bean.DownloadTask;
import com.solvofen.xiaoshuo.download.manager.DownloadHelper;
import com.solvofen.xiaoshuo.download.manager.DownloadQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载中心: each book's download with its progress; a running one can be paused, a paused or
 * failed one resumed.
 */
public class DownloadCenterActivity extends BaseActivity {

    private TaskAdapter mAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_download_center_layout;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        mCenterToolbarTitle.setText(R.string.read_download_center);
    }

    @Override
    public void initDatas() {
        // initQueue skips books already in the queue, so opening this screen again does not add
        // duplicate rows. It also binds the service, which is what makes
        // DownloadHelper.getInstance non-null for the taps on the rows.
        DownloadQueue.getInstance().initQueue();
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        RecyclerView rcy = findViewById(R.id.ac_download_center_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskAdapter(this);
        // getTasks returns a copy, so the adapter's list stays the same until setData is called
        // again when a DownloadMessage arrives.
        mAdapter.setData(DownloadQueue.getInstance().getTasks());
        rcy.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueChanged(DownloadMessage message) {
        // A fresh snapshot is needed here because tasks may have been added or replaced, not only
        // changed.
        mAdapter.setData(DownloadQueue.getInstance().getTasks());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(DownloadProgress progress) {
        // The event carries only a book id, so every row is rebound. The rows read the same node
        // objects that DownloadTask updates, so they show the new current.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private static class TaskAdapter extends BaseRcyAdapter<DownloadTask, TaskHolder> {

        TaskAdapter(Context context) {
            super(context);
        }

        @Override
        public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaskHolder(mInflater.inflate(R.layout.item_download_center_layout, parent, false));
        }

        @Override
        protected void onBindViewHolderEX(TaskHolder holder, int position) {
            final DownloadTask task = mData.get(position);
            DownloadNode node = task.getNode();
            // Chapters start..end include both ends, so chapters 1 to 10 give a total of 10.
            // current is the next chapter to fetch, so current 4 gives done 3. The clamp keeps
            // done within 0..total: current 11 after the last chapter still gives 10, and a
            // current below start gives 0.
            int total = node.end - node.start + 1;
            int done = Math.max(0, Math.min(node.current - node.start, total));
            holder.mTvName.setText(node.getName());
            holder.mTvProgress.setText(mContext.getString(R.string.read_download_progress, done, total));
            holder.mPb.setMax(total);
            holder.mPb.setProgress(done);
            final int state = node.getState();
            // The state indexes STATE_TEXT directly, so it must be one of the five DownState
            // values 0..4, or this throws.
            holder.mTvState.setText(STATE_TEXT[state]);
            // The button of a completed book is disabled, so taps on it reach no listener.
            holder.mTvState.setEnabled(state != DownState.COMPLETE);
            holder.mTvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // state is the value captured when the row was bound. Waiting and running
                    // tasks are paused, while paused and failed ones are started again. The row
                    // changes only after the queue posts a DownloadMessage.
                    if (state == DownState.DOWNLOADING || state == DownState.WAIT) {
                        DownloadHelper.getInstance().pauseDownload(task);
                    } else {
                        DownloadHelper.getInstance().startDownload(task);
                    }
                }
            });
        }

        /** The button shows what a tap does, by state (WAIT, DOWNLOADING, PAUSE, COMPLETE, FAIL). */
        private static final int[] STATE_TEXT = {R.string.read_download_pause, R.string.read_download_pause,
                R.string.read_download_resume, R.string.read_download_done, R.string.read_download_retry};
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on every rebind.
     */
    private static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvProgress;
        final ProgressBar mPb;
        final TextView mTvState;

        TaskHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.item_download_tv_name);
            mTvProgress = itemView.findViewById(R.id.item_download_tv_progress);
            mPb = itemView.findViewById(R.id.item_download_pb);
            mTvState = itemView.findViewById(R.id.item_download_tv_state);
        }
    }
}
