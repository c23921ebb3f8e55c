/*
 * Shows SignDataBean entries as sign-in rows, with the first two positions drawn as blank
 * placeholders from the empty sign layout. getItemViewType chooses the row kind by index,
 * onCreateViewHolder builds a FootViewHolder or SignItemViewHolder to match, and
 * onBindViewHolderEX passes the bean at the same index to whichever holder was built.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.FootViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.SignItemViewHolder;

public class SignGoldAdapter extends BaseRcyAdapter<SignDataBean,BaseViewHolder> {
    private static  int EMPTY_ITEM = 1;
    private static  int SIGN_ITEM = 2;
    public SignGoldAdapter(Context context) {
        super(context);
    }


    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_ITEM){
            return new FootViewHolder(mInflater,parent,R.layout.item_sign_gold_empty);
        }
        return new SignItemViewHolder(mInflater,parent,R.layout.item_sign_gold);
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders still receive mData.get(0) and mData.get(1), so the first sign-in bean
        // shown sits at index 2.
        if (position==0 || position==1){
            return EMPTY_ITEM;
        }
        return SIGN_ITEM;
    }
}
