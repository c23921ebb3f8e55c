/*
 * Shows catalog entries for choosing a section in a RecyclerView. Each row is built from the
 * section-catalog item layout, and the bean at that position is handed to the holder to display.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.ChooseSectionBean;
import com.solvofen.xiaoshuo.ui.read.viewholder.ChooseSectionViewHolder;

public class ChooseSectionAdapter extends BaseRcyAdapter<ChooseSectionBean, ChooseSectionViewHolder> {

    public ChooseSectionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(ChooseSectionViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public ChooseSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseSectionViewHolder(mInflater, parent, R.layout.item_book_choose_section_catalog_layout);
    }
}
