/*
 * Binds book sources into a RecyclerView through BaseRcyAdapter. Each row is inflated from the
 * source item layout and given its BookSourceBean, and ChooseSourceViewHolder draws it.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.viewholder.ChooseSourceViewHolder;

/**
 * The book sources in the source dialog, the chosen one marked.
 */
public class ChooseSourceAdapter extends BaseRcyAdapter<BookSourceBean, ChooseSourceViewHolder> {

    public ChooseSourceAdapter(Context context) {
        super(context);
    }

    @Override
    public ChooseSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseSourceViewHolder(mInflater, parent, R.layout.item_book_choose_source_layout);
    }

    @Override
    protected void onBindViewHolderEX(ChooseSourceViewHolder holder, int position) {
        // mData is the base adapter's list. The holder alone decides how a source, and whether it
        // is the chosen one, is drawn.
        holder.setData(mData.get(position));
    }
}
