// Replacement for SmartRefreshLayout 1.x on the support library's SwipeRefreshLayout; not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull to refresh around one content view. Loading more is not supported. {@link #autoRefresh()}
 * shows the spinner and calls the listener on a later main-loop turn, or as soon as one is set.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Named in full: SwipeRefreshLayout has a member type of the same simple name.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mListener;
    private boolean mAutoRefreshPending;

    private final Runnable mFireAutoRefresh = () -> {
        if (mAutoRefreshPending && mListener != null) {
            mAutoRefreshPending = false;
            mListener.onRefresh(this);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener((OnRefreshListener) () -> {
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        });
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** There is no load-more footer; the call is accepted and does nothing. */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mListener = listener;
        if (mAutoRefreshPending) {
            mHandler.post(mFireAutoRefresh);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mAutoRefreshPending = false;
        setRefreshing(false);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        setRefreshing(true);
        mAutoRefreshPending = true;
        mHandler.post(mFireAutoRefresh);
        return true;
    }
}
