/*
 * Blank placeholder row. The layout passed in is the whole row, initView looks nothing up, and
 * setData ignores its argument, including null.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.base.BaseViewHolder;

/**
 * 列表底部行或签到条前的空白格：布局本身即全部内容，任何数据都不改变它。
 */
public class FootViewHolder extends BaseViewHolder<Object> {

    public FootViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setData(Object data) {

    }
}
