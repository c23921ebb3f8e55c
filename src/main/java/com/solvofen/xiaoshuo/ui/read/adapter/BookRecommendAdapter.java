/*
 * Drives the recommendation list: it chooses a view holder by view type and wires each holder's
 * clicks to one optional OnBookRecommendClickListener. onBindViewHolderEX checks the holder's
 * class, and for a book row, title row, empty row or banner row it fills the row and attaches
 * listeners that forward to the matching callback. Read time and banner data are held here and
 * pushed to the title and banner holders on bind, and their setters trigger a full redraw.
 * getItemViewType picks the data type whenever the list has items and the empty type otherwise.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.read.viewholder.BannerRecommendViewHolder;
import com.solvofen.xiaoshuo.ui.read.viewholder.BookRecommendViewHolder;
import com.solvofen.xiaoshuo.ui.read.viewholder.EmptyRecommendViewHolder;
import com.solvofen.xiaoshuo.ui.read.viewholder.TitleRecommendViewHolder;

import java.util.List;

public class BookRecommendAdapter extends BaseRcyAdapter<UserBookRecommendBean, BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Each code
     * maps to one holder class and layout.
     */
    private final int TITLE_TYPE = 1;
    private final int BANNER_TYPE = 2;
    private final int DATA_TYPE = 3;
    private final int EMPTY_TYPE = 4;
    private OnBookRecommendClickListener mListener;
    /**
     * Kept so that a rebound title row shows the latest read time set through setReadTime.
     */
    private SpannableString mReadTime;
    /**
     * Banner pages, each an inner list of banner beans. When this is null or empty, banner rows
     * are bound with no listener and no data.
     */
    private List<List<BookRecommendBannerBean>> mBannerData;

    public BookRecommendAdapter(Context context) {
        super(context);

    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, final int position) {
        if (holder instanceof BookRecommendViewHolder) {
            BookRecommendViewHolder bookRecommendViewHolder = (BookRecommendViewHolder) holder;
            UserBookRecommendBean userBookRecommendBean = mData.get(position);
            bookRecommendViewHolder.setData(userBookRecommendBean);
            // Only the first row is marked as last read, and only when its bean is being read.
            if (position == 0 && userBookRecommendBean.isReading()) {
                bookRecommendViewHolder.setLastRead(true);
            }
            // position is captured at bind time, so a click reports whatever bean sits at that
            // index in mData when the click happens.
            bookRecommendViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onBookRecommendClick(position, mData.get(position));
                    }
                }
            });
            bookRecommendViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onBookRecommendLongClick();
                    }
                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });
            // The box inside the row reports the same click as the whole row.
            bookRecommendViewHolder.getBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onBookRecommendClick(position, mData.get(position));
                    }
                }
            });
        }
        if (holder instanceof TitleRecommendViewHolder) {
            TitleRecommendViewHolder titleRecommendViewHolder = (TitleRecommendViewHolder) holder;
            titleRecommendViewHolder.setOnTitleRecommendClickListener(new TitleRecommendViewHolder.OnTitleRecommendClickListener() {
                @Override
                public void onRecordRecommendClick() {
                    if (mListener != null) {
                        mListener.onBookRecommendRecordClick();
                    }
                }

                @Override
                public void onRecordSignClick() {
                    if (mListener != null) {
                        mListener.onBookRecommendSignClick();
                    }
                }
            });
            titleRecommendViewHolder.setReadTime(mReadTime);
        }
        if (holder instanceof EmptyRecommendViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onBookRecommendEmptyClick();
                    }
                }
            });
        }
        if (holder instanceof BannerRecommendViewHolder) {
            // Without banner data the holder is left as it is, with no listener set and no data
            // pushed.
            if (mBannerData == null || mBannerData.isEmpty()) {
                return;
            }
            BannerRecommendViewHolder bannerRecommendViewHolder = (BannerRecommendViewHolder) holder;
            bannerRecommendViewHolder.setOnBannerClickListener(new BannerRecommendViewHolder.OnBannerClickListener() {
                @Override
                public void onBannerClick(BookRecommendBannerBean bookRecommendBannerBean) {
                    if (mListener != null) {
                        mListener.onBookRecommendBannerItemClick(bookRecommendBannerBean);
                    }
                }
            });
            bannerRecommendViewHolder.setBannerData(mBannerData);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type outside the four codes.
        switch (viewType) {
            case TITLE_TYPE:
                return new TitleRecommendViewHolder(mInflater, parent, R.layout.item_recommend_title_layout);
            case BANNER_TYPE:
                return new BannerRecommendViewHolder(mInflater, parent, R.layout.item_recommend_banner_layout);
            case DATA_TYPE:
                return new BookRecommendViewHolder(mInflater, parent, R.layout.item_fg_recommend_layout);
            case EMPTY_TYPE:
                return new EmptyRecommendViewHolder(mInflater, parent, R.layout.item_fg_recommend_empty_layout);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Zero when the list is null or empty; otherwise one row per bean.
        return mData != null && !mData.isEmpty() ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three beans every position gets DATA_TYPE, and with no beans
        // EMPTY_TYPE is returned.
        if (mData != null && mData.size() > 0) {
            return DATA_TYPE;
        } else {
            return EMPTY_TYPE;
        }
    }

    public void setReadTime(SpannableString readTime) {
        mReadTime = readTime;
        notifyDataSetChanged();
    }

    public void setBanner(List<List<BookRecommendBannerBean>> bannerData) {
        mBannerData = bannerData;
        notifyDataSetChanged();
    }

    public void setOnBookRecommendClickListener(OnBookRecommendClickListener onBookRecommendClickListener) {
        mListener = onBookRecommendClickListener;
    }

    /**
     * Callbacks for the row kinds: a tap or long press on a book row, the title row's record and
     * sign actions, a tap on the empty row, and a tap on a banner item.
     */
    public interface OnBookRecommendClickListener {

        void onBookRecommendClick(int position, UserBookRecommendBean userBookRecommendBean);

        void onBookRecommendRecordClick();

        void onBookRecommendSignClick();

        void onBookRecommendEmptyClick();

        void onBookRecommendLongClick();

        void onBookRecommendBannerItemClick(BookRecommendBannerBean bookRecommendBannerBean);
    }
}
