/*
 * Shows a book's table-of-contents entries in a RecyclerView and tracks which single entry is
 * marked selected through each entry's selected flag.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.ui.read.viewholder.BookCatalogViewHolder;

public class BookCatalogAdapter extends BaseRcyAdapter<BookMixAToc.DataBean,BookCatalogViewHolder> {

    public BookCatalogAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BookCatalogViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BookCatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookCatalogViewHolder(mInflater,parent,R.layout.item_book_catalog_layout);
    }

    /**
     * Clears every entry's flag before setting the one at position, so only one entry is selected,
     * then redraws the whole list. position must be a valid index or the get fails.
     */
    public void setSelection(int position){
        for(BookMixAToc.DataBean dataBean:mData){
            dataBean.setSelected(false);
        }
        mData.get(position).setSelected(true);
        notifyDataSetChanged();
    }
}
