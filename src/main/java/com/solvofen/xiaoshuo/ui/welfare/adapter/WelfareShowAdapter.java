/*
 * Builds the welfare screen list: a sign-in header at position 0, title rows and welfare item rows
 * taken from the data, and one footer after the last bean. getItemCount adds the footer slot,
 * getItemViewType classifies each index, onCreateViewHolder picks the holder and layout, and
 * onBindViewHolderEX binds the bean at that index and wires clicks. Header button and missed-sign
 * clicks go through the single OnButtonClickListener set by the caller, while WithDrawViewHolder
 * rows open WithDrawActivity directly from the adapter's context.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.FootViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.TitleViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.WelfareSignViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.WelfareViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.WithDrawViewHolder;

public class WelfareShowAdapter extends BaseRcyAdapter<WelfareViewBean, BaseViewHolder> {
    private static final int HEAD = 0;
    private static final int WITHDRAW = 1;
    private static final int TITLE = 2;
    private static final int ITEM = 3;
    private static final int FOOT = 4;
    /**
     * Looked up at click time inside the header callback, so it can be set or replaced after the
     * header is bound; clicks are ignored while it is null.
     */
    private OnButtonClickListener mListener;

    public WelfareShowAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        // The footer index equals mData.size() and has no bean, so that holder is created but
        // never given data.
        if (mData.size()>position) {
            holder.setData(mData.get(position));
        }
        if (holder instanceof WelfareSignViewHolder){
            WelfareSignViewHolder signViewHolder = (WelfareSignViewHolder) holder;
            // The header gets a fresh callback on every bind, which only relays to mListener and
            // holds no state of its own.
            signViewHolder.setHeadClickListener(new WelfareSignViewHolder.OnHeadClickListener() {
                @Override
                public void onButtonClick(View view, Object data) {
                    if (mListener != null) {
                        mListener.onButtonClick(view, data);
                    }
                }

                @Override
                public void onMissSignOnClick(String currentTime) {
                    if (mListener != null) {
                        mListener.onMissSignOnClick(currentTime);
                    }
                }
            });
        }else if (holder instanceof WithDrawViewHolder){
            ((WithDrawViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WithDrawActivity.class));
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==HEAD){
            return new WelfareSignViewHolder(mInflater,parent, R.layout.item_welfare_sign_layout);
        }else if (viewType==WITHDRAW){
            return new WithDrawViewHolder(mInflater,parent,R.layout.item_with_draw_layout);
        }else if (viewType==TITLE){
            return new TitleViewHolder(mInflater,parent,R.layout.item_welfare_title_layout);
        }else if (viewType==ITEM){
            return new WelfareViewHolder(mInflater,parent,R.layout.item_welfare_show_layout);
        }else if (viewType==FOOT){
            return new FootViewHolder(mInflater,parent,R.layout.item_welfare_foot_layout);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header before any other test, even with no data: with an empty list
        // the count is 1 and index 0 returns HEAD, not FOOT. For later indices the bounds check
        // must pass before mData.get runs, and titles are tested before the footer.
        if (position==0){
            return HEAD;
        }
        else if (position<mData.size()&&mData.get(position).isIs_title()){
            return TITLE;
        } else if (position == mData.size()){
            return FOOT;
        }
        return ITEM;
    }

    @Override
    public int getItemCount() {
        return mData.size()+1;
    }
    /**
     * onButtonClick receives the clicked view and a data object from the header, and
     * onMissSignOnClick receives a time string from it.
     */
    public interface OnButtonClickListener{
        void onButtonClick(View view, Object object);

        void onMissSignOnClick(String currentTime);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
