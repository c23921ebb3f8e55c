/*
 * Lists chapters in a vertical RecyclerView. setData builds a new ChapterListAdapter on every
 * call, and setDurChapter marks and scrolls to a chapter only once an adapter is set.
 */
package com.solvofen.xiaoshuo.ui.read.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.ui.read.adapter.ChapterListAdapter;

import java.util.List;

/**
 * The reader's chapter list: a row per chapter, the current one highlighted.
 */
public class ChapterListView extends RecyclerView {
    private ChapterListAdapter mAdapter;

    public ChapterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setData(List<BookMixAToc.DataBean> chapters, String source, OnItemClickListener listener) {
        mAdapter = new ChapterListAdapter(chapters, source, listener);
        setAdapter(mAdapter);
    }

    /**
     * Highlights the chapter at the 0-based index and scrolls to it.
     */
    public void setDurChapter(int index) {
        // Calls made before setData, or with an index past the end of the list, are ignored. A
        // negative index is not checked here and is passed straight to the adapter.
        if (mAdapter != null && index < mAdapter.getItemCount()) {
            mAdapter.setIndex(index);
            scrollToPosition(index);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
