/*
 * Shows one ad-free exchange offer and reports clicks on its button. initView finds the three text
 * views and registers the holder itself as the button's click listener. setData fills the views
 * and keeps the bean, and onClick hands that kept bean to the listener set with
 * setButtonClickListener.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;

/**
 * 一项免广告兑换：名称、说明和标有所需元宝的兑换按钮，按钮点击交给监听者。
 */
public class FreeAdViewHolder extends BaseViewHolder<WelfareViewBean> implements View.OnClickListener {
    private TextView mTvTitle, mTvDesc, mTvButton;
    private WelfareViewBean mData;
    private OnButtonClickListener mListener;

    public FreeAdViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvTitle = itemView.findViewById(R.id.tv_free_ad_title);
        mTvDesc = itemView.findViewById(R.id.tv_free_ad_desc);
        mTvButton = itemView.findViewById(R.id.tv_free_ad_button);
        mTvButton.setOnClickListener(this);
    }

    @Override
    public void setData(WelfareViewBean data) {
        if (data == null) {
            return;
        }
        mData = data;
        mTvTitle.setText(data.getTaskName());
        mTvDesc.setText(data.getTaskContent());
        // The reward is put into the string resource with String.format, which uses the default
        // locale.
        mTvButton.setText(String.format(mContext.getString(R.string.welfare_free_ad_convert), data.getReward()));
    }

    @Override
    public void onClick(View v) {
        // A click does nothing before any setData or before a listener is set. Otherwise the bean
        // passed on is the one bound last.
        if (mListener != null && mData != null) {
            mListener.onButtonClick(mData);
        }
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(WelfareViewBean bean);
    }
}
