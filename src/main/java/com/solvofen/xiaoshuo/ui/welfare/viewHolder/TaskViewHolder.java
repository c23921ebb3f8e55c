/*
 * Binds one task row from a TasksInfoBean: name, content, the reward with a plus sign, count over
 * target, and a status button. The button's text, background and text colour follow the task's
 * state.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;

/**
 * 新任务行：名称、说明、奖励、进度(count/targetCount)和状态按钮。
 * 已领取为灰色；达到目标可领取显示"领取"；否则"去完成"。整行点击由列表的 RecyclerViewCallBack 处理。
 */
public class TaskViewHolder extends BaseViewHolder<TasksInfoBean> {
    private TextView mTvTitle, mTvDesc, mTvNumber, mTvProgress, mTvButton;

    public TaskViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvTitle = itemView.findViewById(R.id.tv_task_title);
        mTvDesc = itemView.findViewById(R.id.tv_task_desc);
        mTvNumber = itemView.findViewById(R.id.tv_task_number);
        mTvProgress = itemView.findViewById(R.id.tv_task_progress);
        mTvButton = itemView.findViewById(R.id.tv_task_button);
    }

    @Override
    public void setData(TasksInfoBean data) {
        if (data == null) {
            return;
        }
        mTvTitle.setText(data.getTaskName());
        mTvDesc.setText(data.getTaskContent());
        mTvNumber.setText("+" + data.getReward());
        // For example, count 2 and targetCount 5 show "2/5", and reward 10 shows "+10" above.
        mTvProgress.setText(data.getCount() + "/" + data.getTargetCount());
        // isComplete is checked before isTargetReached, so a task that has been rewarded shows the
        // awarded style even when its target is reached.
        if (data.isComplete()) {
            mTvButton.setText(R.string.welfare_task_awarded);
            mTvButton.setBackgroundResource(R.drawable.bg_button_f8);
            mTvButton.setTextColor(mContext.getResources().getColor(R.color.c999999));
        } else {
            // Text, background and text colour are set in both branches, so a recycled row never
            // keeps the grey style of a rewarded task.
            mTvButton.setText(data.isTargetReached() ? R.string.welfare_task_get_award : R.string.welfare_task_to_do);
            mTvButton.setBackgroundResource(R.drawable.bg_welfare_finish);
            mTvButton.setTextColor(mContext.getResources().getColor(R.color.welfare_finish));
        }
    }
}
