/*
 * Shows one catalog entry's chapter title and colours it by its selected flag.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.bean.BookMixAToc;

/**
 * A chapter row of the catalog; the selected chapter in the theme colour.
 */
public class BookCatalogViewHolder extends BaseViewHolder<BookMixAToc.DataBean> {

    private TextView mTvName;

    public BookCatalogViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvName = itemView.findViewById(R.id.item_book_catalog_tv_name);
    }

    @Override
    public void setData(BookMixAToc.DataBean data) {
        mTvName.setText(data.getChapterTitle());
        // The colour is set on every bind, in both branches, so a recycled row that was once
        // selected does not keep the theme colour.
        mTvName.setTextColor(ContextCompat.getColor(mContext, data.isSelected() ? R.color.themeColor : R.color.textColor35));
    }
}
