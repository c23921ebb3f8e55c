/*
 * Footer row of the earnings record list. The inflated layout is all it shows, so initView looks
 * nothing up and setData ignores whatever it is given.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.base.BaseViewHolder;

/**
 * 收益记录列表的底部行，只显示布局里的提示文字。
 */
public class EarningsBottomViewHolder extends BaseViewHolder<Object> {

    public EarningsBottomViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setData(Object data) {

    }
}
