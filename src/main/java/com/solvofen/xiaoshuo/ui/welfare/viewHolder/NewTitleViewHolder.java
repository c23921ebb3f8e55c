/*
 * Section heading row of the new task list. setData writes the task name of a TasksInfoBean into
 * the title view that initView found.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;

/**
 * 新任务列表里的分组标题行（isTitle 为 true 的任务）。
 */
public class NewTitleViewHolder extends BaseViewHolder<TasksInfoBean> {
    private TextView mTvTitle;

    public NewTitleViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvTitle = itemView.findViewById(R.id.tv_welfare_title);
    }

    @Override
    public void setData(TasksInfoBean data) {
        // Null data leaves the old heading text on a recycled row.
        if (data == null) {
            return;
        }
        mTvTitle.setText(data.getTaskName());
    }
}
