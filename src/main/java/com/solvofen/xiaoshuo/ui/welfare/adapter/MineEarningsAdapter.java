/*
 * Lists the user's award records followed by one extra footer row. getItemCount adds one slot to
 * the data size, getItemViewType maps the index equal to that size to FOOT and all others to ITEM,
 * and onBindViewHolderEX binds a record only below that size, so the footer holder receives no
 * data.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.EarningsBottomViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.EarningsItemViewHolder;

public class MineEarningsAdapter extends BaseRcyAdapter<UserAwardRecordBean,BaseViewHolder> {
    private static final int ITEM = 1;
    private static final int FOOT = 2;
    public MineEarningsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        // Guards the footer slot: with 3 records, position 3 is the footer and mData.get(3) would
        // be out of range.
        if (position<mData.size()){
            holder.setData(mData.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM){
            return new EarningsItemViewHolder(mInflater,parent,R.layout.item_mine_earnings_detail);
        }else if (viewType == FOOT){
            return new EarningsBottomViewHolder(mInflater,parent,R.layout.item_mine_earnings_bottom);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // With an empty list this still returns 1, so only the footer row appears.
        return mData.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position ==mData.size() ){
            return FOOT;
        }
        return ITEM;
    }
}
