/*
 * Binds one earnings record. initView looks up the title, time and amount text views, and setData
 * copies the bean's title, creation time and amount into them.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;

/**
 * 一条元宝或余额收支记录：来源、时间和变动数额。
 */
public class EarningsItemViewHolder extends BaseViewHolder<UserAwardRecordBean> {
    private TextView mTvTitle, mTvTime, mTvNum;

    public EarningsItemViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvTitle = itemView.findViewById(R.id.tv_earnings_title);
        mTvTime = itemView.findViewById(R.id.tv_earnings_time);
        mTvNum = itemView.findViewById(R.id.tv_earnings_num);
    }

    @Override
    public void setData(UserAwardRecordBean data) {
        // A null record returns before any text is set, so a recycled row keeps the texts of the
        // record it showed before.
        if (data == null) {
            return;
        }
        mTvTitle.setText(data.getTitle());
        mTvTime.setText(data.getCreateTime());
        mTvNum.setText(data.getNum());
    }
}
