/*
 * A shelf title row that shows a read-time text built elsewhere and routes clicks. The holder
 * itself is the click listener for the record and sign views. onClick forwards each click to the
 * single OnTitleRecommendClickListener. setData does nothing, so the text arrives only through
 * setReadTime.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;

/**
 * The shelf's title row: today's reading time, the reading record and the sign-in entry.
 */
public class TitleRecommendViewHolder extends BaseViewHolder<Object> implements View.OnClickListener {

    private TextView mTvReadTime;
    private OnTitleRecommendClickListener mListener;

    public TitleRecommendViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvReadTime = itemView.findViewById(R.id.item_title_tv_read_time);
        itemView.findViewById(R.id.item_title_tv_record).setOnClickListener(this);
        itemView.findViewById(R.id.item_title_tv_sign).setOnClickListener(this);
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Taking a SpannableString keeps any styling the caller built into the text.
     */
    public void setReadTime(SpannableString readTime) {
        mTvReadTime.setText(readTime);
    }

    public void setOnTitleRecommendClickListener(OnTitleRecommendClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before a listener is set are dropped.
        if (mListener == null) return;
        if (v.getId() == R.id.item_title_tv_record) {
            mListener.onRecordRecommendClick();
        } else {
            mListener.onRecordSignClick();
        }
    }

    public interface OnTitleRecommendClickListener {
        void onRecordRecommendClick();

        void onRecordSignClick();
    }
}
