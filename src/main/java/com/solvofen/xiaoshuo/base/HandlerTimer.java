package com.solvofen.xiaoshuo.base;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a Handler after a delay and then at a fixed period, until cancelled.
 */
public class HandlerTimer {

    private final Handler mHandler;

    public HandlerTimer(Handler handler) {
        mHandler = handler;
    }

    public TimerTask schedule(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        TimerTask task = new TimerTask(runnable, unit.toMillis(period));
        mHandler.postDelayed(task, unit.toMillis(initialDelay));
        return task;
    }

    public void cancel(TimerTask task) {
        task.mCancelled = true;
        mHandler.removeCallbacks(task);
    }

    /**
     * One scheduled task; it posts itself again after each run.
     */
    public class TimerTask implements Runnable {
        private final Runnable mRunnable;
        private final long mPeriod;
        private boolean mCancelled;

        TimerTask(Runnable runnable, long period) {
            mRunnable = runnable;
            mPeriod = period;
        }

        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            mRunnable.run();
            if (!mCancelled) {
                mHandler.postDelayed(this, mPeriod);
            }
        }
    }
}
