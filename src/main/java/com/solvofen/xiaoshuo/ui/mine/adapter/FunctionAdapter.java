/*
 * Shows `FunctionBean` items in a RecyclerView with one view type. `getItemViewType` returns
 * `FUNCTION_TYPE` for every position, so `onCreateViewHolder` always builds a `FunctionViewHoder`
 * from `item_mine_function`. `onBindViewHolderEX` passes `mData` at the position to
 * `holder.setData`.
 */
package com.solvofen.xiaoshuo.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.mine.ViewHolder.FunctionViewHoder;
import com.solvofen.xiaoshuo.ui.mine.bean.FunctionBean;

public class FunctionAdapter extends BaseRcyAdapter<FunctionBean, BaseViewHolder> {


    /**
     * The only view type this adapter reports; `onCreateViewHolder` switches on it.
     */
    private final int FUNCTION_TYPE = 1;

    public FunctionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case FUNCTION_TYPE:
                return new FunctionViewHoder(mInflater, parent, R.layout.item_mine_function);
        }
        // Reached only for a view type other than 1, which `getItemViewType` never returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return FUNCTION_TYPE;
    }
}
