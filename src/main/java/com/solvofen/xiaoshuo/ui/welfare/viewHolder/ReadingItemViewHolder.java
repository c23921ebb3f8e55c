/*
 * Draws one day of the reading strip from a SignDataBean. It shows the date of currentTime and,
 * when isSign is set, a done label on the signed background.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日阅读条中的一天：日期，以及当天是否已领阅读奖励(isSign)。
 */
public class ReadingItemViewHolder extends BaseViewHolder<SignDataBean> {
    private TextView mTvDay, mTvState;

    public ReadingItemViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvDay = itemView.findViewById(R.id.tv_reading_day);
        mTvState = itemView.findViewById(R.id.tv_reading_state);
    }

    @Override
    public void setData(SignDataBean data) {
        if (data == null) {
            return;
        }
        // currentTime must be epoch milliseconds as a decimal string, or parseLong throws. The
        // date is shown in the device time zone as month then day with no leading zeros, so month
        // 3, day 5 shows as 3.5.
        mTvDay.setText(new SimpleDateFormat("M.d").format(new Date(Long.parseLong(data.getCurrentTime()))));
        mTvState.setText(data.isSign() ? mContext.getString(R.string.welfare_reading_item_done) : "");
        itemView.setBackgroundResource(data.isSign() ? R.color.welfare_sign_item_signed : R.color.welfare_sign_item_normal);
    }
}
