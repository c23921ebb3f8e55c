/*
 * Group heading row of the welfare list. setData shows a WelfareViewBean's task name in the title
 * view that initView found; the new task heading uses the same view id.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;

/**
 * 任务分组标题行（新手任务、每日任务）。
 */
public class TitleViewHolder extends BaseViewHolder<WelfareViewBean> {
    private TextView mTvTitle;

    public TitleViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvTitle = itemView.findViewById(R.id.tv_welfare_title);
    }

    @Override
    public void setData(WelfareViewBean data) {
        // Null data keeps the previous text.
        if (data == null) {
            return;
        }
        mTvTitle.setText(data.getTaskName());
    }
}
