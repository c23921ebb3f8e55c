/*
 * Shows RecordDetailBean entries, one RecordDetailHolder per bean in the record detail row layout.
 * getItemViewType returns TITLE for every position, so onCreateViewHolder always takes its first
 * branch, and onBindViewHolderEX passes the bean at each index to its holder.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.RecordDetailBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.RecordDetailHolder;

public class RecordDetailAdapter extends BaseRcyAdapter<RecordDetailBean, BaseViewHolder> {
    private static final int TITLE = 0;
    private static final int ITEM = 1;
    public RecordDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLE){
            return new RecordDetailHolder(mInflater,parent, R.layout.item_record_detail_layout);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any other type would reach the null return in onCreateViewHolder, so a new row kind
        // needs its own branch there as well.
        return TITLE;
    }
}
