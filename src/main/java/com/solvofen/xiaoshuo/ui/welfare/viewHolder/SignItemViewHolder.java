/*
 * Draws one day of the sign-in strip. setData parses the bean's time and shows it as month.day. It
 * then picks the state text and the background from isSign, isShow, and whether the time falls on
 * today.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到条中的一天：已签显示"已签"；既未签又不是今天或以后(isShow 为 false)显示"补签"，点击可补签；
 * 今天未签显示"今天"；以后的日子只显示日期。
 */
public class SignItemViewHolder extends BaseViewHolder<SignDataBean> {
    private TextView mTvDay, mTvState;

    public SignItemViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvDay = itemView.findViewById(R.id.tv_sign_day);
        mTvState = itemView.findViewById(R.id.tv_sign_state);
    }

    @Override
    public void setData(SignDataBean data) {
        if (data == null) {
            return;
        }
        // The string must hold epoch milliseconds, or parseLong throws. The same value feeds both
        // the date label and the today check.
        long time = Long.parseLong(data.getCurrentTime());
        mTvDay.setText(new SimpleDateFormat("M.d").format(new Date(time)));
        // isSign is checked first, so a signed past day shows as signed, not as repair. Every
        // branch sets both the text and the background, so a recycled cell keeps nothing from its
        // previous day.
        if (data.isSign()) {
            mTvState.setText(R.string.welfare_sign_item_signed);
            itemView.setBackgroundResource(R.color.welfare_sign_item_signed);
        } else if (!data.isShow()) {
            mTvState.setText(R.string.welfare_sign_item_repair);
            itemView.setBackgroundResource(R.color.welfare_sign_item_missed);
        } else {
            mTvState.setText(DateUtils.isToday(time) ? mContext.getString(R.string.welfare_sign_item_today) : "");
            itemView.setBackgroundResource(R.color.welfare_sign_item_normal);
        }
    }
}
