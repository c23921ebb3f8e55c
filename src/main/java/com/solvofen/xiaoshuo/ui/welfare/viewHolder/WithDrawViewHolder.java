/*
 * Holds the withdraw row of the welfare list: initView looks up its draw, money and gold text
 * views once, and setData returns early when given null.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;

public class WithDrawViewHolder extends BaseViewHolder<WelfareViewBean> {
    private TextView mTvDraw,mTvMoney, mTvGold;

    public WithDrawViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvDraw = itemView.findViewById(R.id.tv_with_draw);
        mTvMoney = itemView.findViewById(R.id.tv_money);
        mTvGold = itemView.findViewById(R.id.tv_gold);
    }

    /**
     * @param data 数据
     */
    @Override
    public void setData(WelfareViewBean data) {
        if (data == null) {
            return;
        }

    }

}
