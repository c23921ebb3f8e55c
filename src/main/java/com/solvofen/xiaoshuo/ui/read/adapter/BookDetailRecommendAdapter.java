/*
 * Lists recommended books on a book's detail page in a RecyclerView. Each row's holder is built
 * from the recommend item layout and filled with the book bean at that position, and no click
 * handling is done here.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookStackItemBookBean;
import com.solvofen.xiaoshuo.ui.read.viewholder.BookDetailRecommendViewHolder;

public class BookDetailRecommendAdapter extends
        BaseRcyAdapter<BookStackItemBookBean, BookDetailRecommendViewHolder> {
    public BookDetailRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BookDetailRecommendViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BookDetailRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookDetailRecommendViewHolder(mInflater, parent, R.layout.item_book_detail_recommend_layout);
    }
}
