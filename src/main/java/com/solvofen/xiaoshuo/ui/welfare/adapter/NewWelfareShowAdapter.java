/*
 * Lists task entries as welfare rows made of section titles, daily tasks, other tasks and one
 * trailing footer. getItemCount reserves a slot past the data, getItemViewType classifies each
 * index from the bean's title and daily flags, onCreateViewHolder builds the holder for that type,
 * and onBindViewHolderEX binds the bean at that index. Holders that are WithDrawViewHolder
 * instances also get a click that opens WithDrawActivity from the adapter's context.
 */
package com.solvofen.xiaoshuo.ui.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.FootViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.NewTitleViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.TaskViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.WithDrawViewHolder;

public class NewWelfareShowAdapter extends BaseRcyAdapter<TasksInfoBean ,BaseViewHolder>{
    private static final int HEAD = 0;
    private static final int WITHDRAW = 1;
    private static final int TITLE = 2;
    private static final int DAILY = 3;
    private static final int ITEM = 4;
    private static final int FOOT = 5;

    public NewWelfareShowAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderEX(BaseViewHolder holder, int position) {
        // The footer slot equals mData.size() and has no bean, so binding data is skipped there.
        if (mData.size()>position) {
            holder.setData(mData.get(position));
        }
        // The click listener is set again on every bind, so a recycled holder simply gets a new
        // one in place of the old.
        if (holder instanceof WithDrawViewHolder){
            ((WithDrawViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WithDrawActivity.class));
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==TITLE){
            return new NewTitleViewHolder(mInflater,parent, R.layout.item_welfare_title_layout);
        }else if (viewType==DAILY){
            // DAILY and ITEM build the same holder with the same layout; keeping them as separate
            // types only splits their recycling pools.
            return new TaskViewHolder(mInflater,parent,R.layout.item_daily_welfare_show_layout);
        }else if (viewType==ITEM){
            return new TaskViewHolder(mInflater,parent,R.layout.item_daily_welfare_show_layout);
        }else if (viewType==FOOT){
            return new FootViewHolder(mInflater,parent,R.layout.item_welfare_foot_layout);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
       // Order matters: the bounds check must pass before mData.get runs, and titles are tested
       // before the footer. Example with 4 beans: index 4 fails the bound and returns FOOT, while
       // index 2 whose bean is not a title but is daily returns DAILY.
       if (position<mData.size() && mData.get(position).isTitle()){
           return TITLE;
       } else if (position == mData.size()){
           return FOOT;
       }else if (mData.get(position).isDaily()){
           return DAILY;
       }
        return ITEM;
    }

    @Override
    public int getItemCount() {
        return mData.size()+1;
    }
}
