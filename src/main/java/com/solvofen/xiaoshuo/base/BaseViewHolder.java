package com.solvofen.xiaoshuo.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView holder that inflates its own layout and finds its views in initView, which the
 * constructor calls.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater.inflate(layoutResID, parent, false));
        mContext = itemView.getContext();
        initView();
    }

    protected abstract void initView();

    public abstract void setData(T data);
}
