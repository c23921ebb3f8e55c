/*
 * Binds one banner book to its row. Name and author go straight into their text views, and Glide
 * loads the cover into the image view with the default cover as placeholder. The "more" view is
 * only looked up here. getTvMore hands it out, and this holder sets no listener on it.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;

/**
 * A book on a banner page: cover, name, author and its "read" button.
 */
public class BannerRecommendRcyViewHolder extends BaseViewHolder<BookRecommendBannerBean> {

    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvAuthor;
    private TextView mTvMore;

    public BannerRecommendRcyViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mIvCover = itemView.findViewById(R.id.banner_item_iv_cover);
        mTvName = itemView.findViewById(R.id.banner_item_tv_name);
        mTvAuthor = itemView.findViewById(R.id.banner_item_tv_author);
        mTvMore = itemView.findViewById(R.id.banner_item_tv_more);
    }

    @Override
    public void setData(BookRecommendBannerBean data) {
        mTvName.setText(data.getName());
        mTvAuthor.setText(data.getAuthor());
        // mContext comes from the base holder, so Glide ties this load to that context's
        // lifecycle.
        Glide.with(mContext).load(data.getCoverImg()).placeholder(R.mipmap.cover_default).into(mIvCover);
    }

    /**
     * Returns the bare "more" view; any click behaviour must be added by whoever holds this row.
     */
    public View getTvMore() {
        return mTvMore;
    }
}
