/*
 * Lists WelfareViewBean items in one shared row layout and passes each row's button click out to a
 * single listener held by the adapter. Every holder built in onCreateViewHolder gets an inner
 * callback that reads mListener only when clicked, and onBindViewHolderEX gives that holder the
 * bean at its index.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.FreeAdViewHolder;

public class FreeAdAdapter extends BaseRcyAdapter<WelfareViewBean, BaseViewHolder> {
    private static final int ITEM = 0;
    /**
     * Read at click time rather than handed to holders, so setting or replacing it also affects
     * rows already on screen; clicks are dropped while it is null.
     */
    private OnButtonClickListener mListener;

    public FreeAdAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FreeAdViewHolder holder = new FreeAdViewHolder(mInflater, parent, R.layout.item_free_ad_layout);
        holder.setButtonClickListener(new FreeAdViewHolder.OnButtonClickListener() {
            @Override
            public void onButtonClick(WelfareViewBean bean) {
                if (mListener != null) {
                    mListener.onButtonClick(bean);
                }
            }
        });
        return holder;
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(WelfareViewBean bean);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to one type, so all rows share a single recycling pool of
        // FreeAdViewHolder instances.
        return ITEM;
    }

}
