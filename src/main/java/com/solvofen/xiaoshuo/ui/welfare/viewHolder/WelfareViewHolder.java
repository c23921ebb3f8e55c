/*
 * Binds one task row of the welfare list: an icon loaded through Glide with a rounded transform,
 * the title, the description, the reward and an action button whose text and colors follow the
 * task status. Two task ids from WelfareActivity override the button. For the video task the
 * button also depends on a saved counter and the login state, and the reading task only gets a
 * different label.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.welfare.activity.WelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.glide.GlideRoundTransform;

public class WelfareViewHolder extends BaseViewHolder<WelfareViewBean> {
    private ImageView mIvLogo;
    private TextView mTvTitle, mTvDesc, mTvNumber, mTvButton;

    public WelfareViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mIvLogo = itemView.findViewById(R.id.iv_welfare_item_icon);

        mTvTitle = itemView.findViewById(R.id.tv_welfare_item_title);
        mTvDesc = itemView.findViewById(R.id.tv_welfare_item_desc);
        mTvNumber = itemView.findViewById(R.id.tv_welfare_item_number);
        mTvButton = itemView.findViewById(R.id.tv_welfare_item_button);
    }

    /**
     * @param data 数据
     */
    @Override
    public void setData(WelfareViewBean data) {
        if (data == null) {
            return;
        }

        // The placeholder shows until the image at getUrl loads.
        Glide.with(mContext).load(data.getUrl())
                .placeholder(R.mipmap.fenxiang_fuli_default)
                .transform(new GlideRoundTransform(mContext))
                .into(mIvLogo);

        mTvTitle.setText(data.getTaskName());
        mTvDesc.setText(data.getTaskContent());
        // A taskPoints value of "5" blanks the reward; any other value shows "+" followed by the
        // reward.
        if (TextUtils.equals("5",data.getTaskPoints())) {
            mTvNumber.setText("");
        } else {
            mTvNumber.setText("+" + data.getReward());
        }


        // Status 1 gets the "已完成" style; any other status gets "去完成".
        if (data.getStatus()==1) {
            mTvButton.setText("已完成");
            mTvButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_f8));
            mTvButton.setTextColor(mContext.getResources().getColor(R.color.c999999));
        } else {
            mTvButton.setText("去完成");
            mTvButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_welfare_finish));
            mTvButton.setTextColor(mContext.getResources().getColor(R.color.welfare_finish));
        }
        //看视频
        if (data.getId()== WelfareActivity.WATCH_VIDEO_TASK) {
            // For the video task: status 0 with a saved WATCH_VIDEO_ADS count of 0, or a
            // logged-out user, shows "去完成"; status 1 shows "已完成"; any other case, such as status 0
            // with a count of 2, shows the count formatted into fm_welfare_watch_video.
            if ((data.getStatus()==0 && SharedPreferencesUtil.getInstance().getInt("WATCH_VIDEO_ADS")==0) || !UserManager.getInstance().isLogin(mContext)) {
                mTvButton.setText("去完成");
                mTvButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_welfare_finish));
                mTvButton.setTextColor(mContext.getResources().getColor(R.color.welfare_finish));
            } else if (data.getStatus()==1) {
                mTvButton.setText("已完成");
                mTvButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_f8));
                mTvButton.setTextColor(mContext.getResources().getColor(R.color.c999999));
            } else  {
                mTvButton.setText(String.format(mContext.getString(R.string.fm_welfare_watch_video), SharedPreferencesUtil.getInstance().getInt("WATCH_VIDEO_ADS")));
                mTvButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_welfare_finish));
                mTvButton.setTextColor(mContext.getResources().getColor(R.color.welfare_finish));
            }
        }

        //阅读任务
        if (data.getId()==WelfareActivity.WATCH_READ_TIMER_TASK) {
            // Only the label changes; the background and text color stay as the status branch set
            // them.
            mTvButton.setText("去阅读");
        }

    }

}
