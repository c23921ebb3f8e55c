package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.base.BaseViewHolder;

/**
 * The empty shelf's row; the adapter makes the whole row a link to the book stack.
 */
public class EmptyRecommendViewHolder extends BaseViewHolder<Object> {

    public EmptyRecommendViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void setData(Object data) {
    }
}
