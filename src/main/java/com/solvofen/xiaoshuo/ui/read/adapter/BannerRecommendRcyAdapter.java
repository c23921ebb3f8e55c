/*
 * Binds recommended-book banner items to a RecyclerView, one row per bean, and reports taps on a
 * row's "more" view to an optional listener. Each bind attaches a fresh click listener that
 * captures that row's bean, then hands the bean to the view holder to fill in.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;
import com.solvofen.xiaoshuo.ui.read.viewholder.BannerRecommendRcyViewHolder;

public class BannerRecommendRcyAdapter extends BaseRcyAdapter<BookRecommendBannerBean, BannerRecommendRcyViewHolder> {
    private OnReadClickListener mListener;

    public BannerRecommendRcyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BannerRecommendRcyViewHolder holder, int position) {
        // Captured by the click listener, so a tap reports the bean bound at that moment.
        // Rebinding the holder replaces the listener.
        final BookRecommendBannerBean bookRecommendBannerBean = mData.get(position);
        holder.getTvMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and taps are then ignored.
                if (mListener != null) {
                    mListener.onReadClick(bookRecommendBannerBean);
                }
            }
        });
        holder.setData(bookRecommendBannerBean);
    }

    @Override
    public BannerRecommendRcyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerRecommendRcyViewHolder(mInflater, parent, R.layout.fg_recommend_banner_item);
    }

    public void setOnReadClickListener(OnReadClickListener onReadClickListener) {
        mListener = onReadClickListener;
    }

    public interface OnReadClickListener {
        void onReadClick(BookRecommendBannerBean bookRecommendBannerBean);
    }
}
