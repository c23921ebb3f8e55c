/*
 * Shows SignDataBean entries in a list where the first two positions are blank placeholder rows
 * and every later position is a reading-item row. getItemViewType picks the row kind by index,
 * onCreateViewHolder builds the holder for that kind from the inherited mInflater, and
 * onBindViewHolderEX hands the bean at the same index in mData to whichever holder was built.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.FootViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.ReadingItemViewHolder;

public class DailyReadingAdapter  extends BaseRcyAdapter<SignDataBean,BaseViewHolder> {
    private static  int EMPTY_ITEM = 1;
    private static  int READING_ITEM = 2;
    public DailyReadingAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM){
            return new FootViewHolder(mInflater,parent, R.layout.item_sign_gold_empty);
        }
        return new ReadingItemViewHolder(mInflater,parent,R.layout.item_daily_reading);
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders still receive mData.get(0) and mData.get(1), so the first reading bean
        // actually shown sits at index 2.
        if (position==0 || position==1){
            return EMPTY_ITEM;
        }
        return READING_ITEM;
    }
}
