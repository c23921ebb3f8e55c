/*
 * Fills one points record row from a RecordDetailBean: source, expense detail, creation time and a
 * points figure with its sign.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.RecordDetailBean;

/**
 * 一条积分明细：来源、说明、时间和积分；type "1" 为收入(+)，其余为支出(-)。
 */
public class RecordDetailHolder extends BaseViewHolder<RecordDetailBean> {
    private TextView mTvSource, mTvDetail, mTvTime, mTvGold;

    public RecordDetailHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvSource = itemView.findViewById(R.id.tv_record_source);
        mTvDetail = itemView.findViewById(R.id.tv_record_detail);
        mTvTime = itemView.findViewById(R.id.tv_record_time);
        mTvGold = itemView.findViewById(R.id.tv_record_gold);
    }

    @Override
    public void setData(RecordDetailBean data) {
        if (data == null) {
            // Null data returns early, so a recycled row keeps its old texts.
            return;
        }
        mTvSource.setText(data.getSource());
        mTvDetail.setText(data.getExpense_detail());
        mTvTime.setText(data.getCreateTime());
        // TextUtils.equals treats a null type as not equal to "1", so a null type shows a minus.
        // With gold_num 30, type "2" gives "-30" and type "1" gives "+30".
        mTvGold.setText((TextUtils.equals("1", data.getType()) ? "+" : "-") + data.getGold_num());
    }
}
