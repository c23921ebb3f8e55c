package com.solvofen.xiaoshuo.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns; rows past the list (footers) get no item
 * click.
 */
public abstract class BaseRcyAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<>();
    private RecyclerViewCallBack<T> mCallBack;

    public BaseRcyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify; null becomes an
     * empty list.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setRecyclerViewCallBack(RecyclerViewCallBack<T> callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        if (mCallBack != null && position < mData.size()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onItemClick(position, mData.get(position));
                }
            });
        }
        onBindViewHolderEX(holder, position);
    }

    protected abstract void onBindViewHolderEX(VH holder, int position);

    public interface RecyclerViewCallBack<T> {
        void onItemClick(int position, T data);
    }
}
