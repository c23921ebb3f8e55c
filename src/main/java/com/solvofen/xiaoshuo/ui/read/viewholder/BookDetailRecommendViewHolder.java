/*
 * Binds a recommended book to its row. Name and author are set as text, and Glide loads the cover
 * with the default cover as placeholder. Only setData writes the views, and the holder keeps no
 * other state.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookStackItemBookBean;

/**
 * A recommended book under a book's details: cover, name and author.
 */
public class BookDetailRecommendViewHolder extends BaseViewHolder<BookStackItemBookBean> {

    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvAuthor;

    public BookDetailRecommendViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mIvCover = itemView.findViewById(R.id.detail_recommend_iv_cover);
        mTvName = itemView.findViewById(R.id.detail_recommend_tv_name);
        mTvAuthor = itemView.findViewById(R.id.detail_recommend_tv_author);
    }

    @Override
    public void setData(BookStackItemBookBean data) {
        mTvName.setText(data.getName());
        mTvAuthor.setText(data.getAuthor());
        // Each bind starts a new Glide request on the same ImageView, which replaces any earlier
        // request on that view when the row is recycled.
        Glide.with(mContext).load(data.getCoverImg()).placeholder(R.mipmap.cover_default).into(mIvCover);
    }
}
