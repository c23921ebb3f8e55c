/*
 * Renders the daily sign-in card of the welfare list: a 14-cell calendar strip in a seven-column
 * grid, the streak and missed-day texts, the sign button, and a seven-step reward track. setData
 * stores the bean, builds the calendar list and hands it to SignGoldAdapter, then fills the texts,
 * the button and the track. The missed-day count is read back from the adapter, so the calendar
 * list must be built before the texts. Taps go to an OnHeadClickListener set from outside: the
 * button raises onButtonClick, and a missed calendar cell raises onMissSignOnClick with that day's
 * time.
 */
package com.solvofen.xiaoshuo.ui.welfare.viewHolder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.bean.support.WelfareDialogBean;
import com.solvofen.xiaoshuo.ui.welfare.adapter.SignGoldAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.AwardInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.DateUtil;
import com.solvofen.xiaoshuo.utils.newdecoration.SignDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class WelfareSignViewHolder extends BaseViewHolder<WelfareViewBean> implements View.OnClickListener {
    /**
     * The streak text, the missed-day summary and the sign button; the button is the only view
     * this holder registers itself as click listener for.
     */
    private TextView mTvContinueDays, mTvSign, mTvMissedDays;

    /**
     * Reward amounts for the seven milestones, filled by index from group_awards; tvNumber1..7
     * below take the matching day thresholds from group_days.
     */
    private TextView tvSignIcon1, tvSignIcon2, tvSignIcon3, tvSignIcon4, tvSignIcon5, tvSignIcon6, tvSignIcon7;
    private TextView tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5, tvNumber6, tvNumber7;

    private RecyclerView mSignRcy;
    private SignGoldAdapter mSignAdapter;
    /**
     * Starts as an empty bean so onClick and the award lookup in setSignView have an object before
     * the first setData; each non-null bean then replaces it.
     */
    private WelfareViewBean mData = new WelfareViewBean();
    /**
     * Six connectors between the seven milestones; setSignView colors the first n of them as
     * sign_day passes each threshold.
     */
    private View viewThemeLine1, viewThemeLine2, viewThemeLine3, viewThemeLine4, viewThemeLine5, viewThemeLine6;

    public WelfareSignViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvContinueDays = itemView.findViewById(R.id.sign_always);
        mTvMissedDays = itemView.findViewById(R.id.sign_lose);
        mTvSign = itemView.findViewById(R.id.tv_sign_get);
        mTvSign.setOnClickListener(this);
        viewThemeLine1 = itemView.findViewById(R.id.sign_line1);
        viewThemeLine2 = itemView.findViewById(R.id.sign_line2);
        viewThemeLine3 = itemView.findViewById(R.id.sign_line3);
        viewThemeLine4 = itemView.findViewById(R.id.sign_line4);
        viewThemeLine5 = itemView.findViewById(R.id.sign_line5);
        viewThemeLine6 = itemView.findViewById(R.id.sign_line6);

        tvSignIcon1 = itemView.findViewById(R.id.sign_coin_count1);
        tvSignIcon2 = itemView.findViewById(R.id.sign_coin_count2);
        tvSignIcon3 = itemView.findViewById(R.id.sign_coin_count3);
        tvSignIcon4 = itemView.findViewById(R.id.sign_coin_count4);
        tvSignIcon5 = itemView.findViewById(R.id.sign_coin_count5);
        tvSignIcon6 = itemView.findViewById(R.id.sign_coin_count6);
        tvSignIcon7 = itemView.findViewById(R.id.sign_coin_count7);

        tvNumber1 = itemView.findViewById(R.id.sign_coin_day1);
        tvNumber2 = itemView.findViewById(R.id.sign_coin_day2);
        tvNumber3 = itemView.findViewById(R.id.sign_coin_day3);
        tvNumber4 = itemView.findViewById(R.id.sign_coin_day4);
        tvNumber5 = itemView.findViewById(R.id.sign_coin_day5);
        tvNumber6 = itemView.findViewById(R.id.sign_coin_day6);
        tvNumber7 = itemView.findViewById(R.id.sign_coin_day7);

        mSignRcy = itemView.findViewById(R.id.sign_ry);
        mSignRcy.setHasFixedSize(true);
        mSignRcy.setLayoutManager(new GridLayoutManager(mContext, 7));
        mSignRcy.addItemDecoration(new SignDecoration(mContext));
        mSignAdapter = new SignGoldAdapter(mContext);
        mSignRcy.setAdapter(mSignAdapter);
    }

    /**
     * @param data 数据
     */
    @Override
    public void setData(WelfareViewBean data) {
        // Null data returns early, so the card keeps whatever the previous bind showed.
        if (data == null) {
            return;
        }
        this.mData = data;
        // Order matters: setSignView counts missed days from the adapter's list, which
        // setSignListView fills.
        setSignListView(data);
        setSignView(data);
    }

    /**
     * Builds the calendar cells: ten past days, today and three upcoming days, 14 in all, each a
     * SignDataBean from DateUtil.getDayBackAndHead for a day offset from now.
     */
    private void setSignListView(WelfareViewBean data) {
        List<UserSignBean> signList = data.getSignList();
        List<SignDataBean> dataBeans = new ArrayList<>();
        try {
            // i runs from 10 down to 1, so the offsets -10..-1 add the past days oldest first.
            for (int i = 10; i > 0; i--) {
                SignDataBean daysBack = DateUtil.getDayBackAndHead(String.valueOf(System.currentTimeMillis()), -i);
                daysBack.setSign(false);
                if (signList != null && signList.size() > 0) {
                    // A past day becomes signed when isStartToDays holds for it against any sign
                    // record; its currentTime is replaced by that record's createTime, so when
                    // several records match, the last one in the list wins. Signed days get show
                    // false; unsigned ones keep the show flag getDayBackAndHead returned.
                    for (int j = 0; j < signList.size(); j++) {
                        boolean start = DateUtil.isStartToDays(daysBack.getCurrentTime(), signList.get(j).getCreateTime(), signList.get(j).getNumber());
                        if (start) {
                            daysBack.setSign(true);
                            daysBack.setShow(false);
                            daysBack.setCurrentTime(signList.get(j).getCreateTime());
                        }
                    }
                }
                dataBeans.add(daysBack);
            }

            // Today is checked only against the first record, index 0, the same one setSignView
            // uses for the streak; with a null or empty list its sign flag stays as
            // getDayBackAndHead returned it.
            SignDataBean todayBean = DateUtil.getDayBackAndHead(String.valueOf(System.currentTimeMillis()), 0);
            if (signList != null && signList.size() > 0) {
               boolean today = DateUtil.isStartToDays(String.valueOf(System.currentTimeMillis()), signList.get(0).getCreateTime(), signList.get(0).getNumber());
               if (today) {
                   todayBean.setSign(true);
               } else {
                   todayBean.setSign(false);
               }
            }
            // Show true keeps today out of the missed-day count and out of the make-up click.
            todayBean.setShow(true);
            dataBeans.add(todayBean);
            // j runs 1..3, adding three future days that are never signed and always shown.
            for (int j = 1; j < 4; j++) {
                SignDataBean nextDayBean = DateUtil.getDayBackAndHead(String.valueOf(System.currentTimeMillis()), j);
                nextDayBean.setSign(false);
                nextDayBean.setShow(true);
                dataBeans.add(nextDayBean);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If no cell was added, the adapter keeps its previous list and callback.
        if (dataBeans.size() > 0) {
            mSignAdapter.setData(dataBeans);
            mSignAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<SignDataBean>() {
                @Override
                public void onItemClick(int position, SignDataBean dataBean) {
                    // Only missed days (unsigned and not shown: today and the upcoming days are
                    // shown) raise a make-up request, passing that item's currentTime.
                    if (mListener!=null && dataBean!=null && !dataBean.isSign() && !dataBean.isShow()) {
                        mListener.onMissSignOnClick(dataBean.getCurrentTime());
                    }
                }
            });
        }

    }

    /**
     * Fills the streak text, the sign button and the missed-day summary from the first sign record
     * and the adapter's cells, then the milestone texts and connectors from the award info.
     */
    private void setSignView(WelfareViewBean data) {
        List<UserSignBean> signList = data.getSignList();
        // Without sign records the texts, the button and the reward track all keep their current
        // state.
        if (signList == null || signList.isEmpty()) {
            return;
        }
        int continueDays = signList.get(0).getNumber();//已连续签到
        mTvContinueDays.setText(String.format(mContext.getString(R.string.ac_welfare_sign_continue_days), continueDays));
        // The same isStartToDays test as for today's cell: when it holds, the button shows the
        // signed state and is disabled, otherwise it is enabled with the sign-now text.
        boolean today = DateUtil.isStartToDays(String.valueOf(System.currentTimeMillis()), signList.get(0).getCreateTime(), signList.get(0).getNumber());
        if (today) {
            mTvSign.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_signstate_over));
            mTvSign.setText(mContext.getString(R.string.fm_welfare_have_sign));
            mTvSign.setEnabled(false);
        } else {
            mTvSign.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_signstate));
            mTvSign.setText(mContext.getString(R.string.ac_welfare_sign_now));
            mTvSign.setEnabled(true);
        }
        // Uses the same test as the click callback, unsigned and not shown, so only past days can
        // count; at most 10 of the 14 cells qualify.
        if (mSignAdapter.getData() != null && mSignAdapter.getData().size() > 0) {
            int missedDays = 0;
            for (int i = 0; i < mSignAdapter.getData().size(); i++) {
                if (!mSignAdapter.getData().get(i).isSign() && !mSignAdapter.getData().get(i).isShow()) {
                    missedDays++;
                }
            }
            // The second value is continueDays + 1 if any day was missed, otherwise continueDays.
            // For example, a streak of 4 with 2 missed days formats as 2 and 5.
            mTvMissedDays.setText(String.format(mContext.getString(R.string.ac_welfare_sign_supp_days), missedDays, missedDays!=0? continueDays+1: continueDays));
        }

        // Read from mData, which setData has just set to the same bean as data.
        AwardInfoBean awardInfo = mData.getmAwards();
        if (awardInfo != null) {
            List<Integer> group_days = awardInfo.getGroup_days();
            List<Integer> group_awards = awardInfo.getGroup_awards();
            // Needs at least seven entries; extra entries are ignored, and a shorter list leaves
            // the milestone texts as they were.
            if (group_days != null && group_days.size() >= 7) {
                tvNumber1.setText(String.valueOf(group_days.get(0)));
                tvNumber2.setText(String.valueOf(group_days.get(1)));
                tvNumber3.setText(String.valueOf(group_days.get(2)));
                tvNumber4.setText(String.valueOf(group_days.get(3)));
                tvNumber5.setText(String.valueOf(group_days.get(4)));
                tvNumber6.setText(String.valueOf(group_days.get(5)));
                tvNumber7.setText(String.valueOf(group_days.get(6)));
            }

            if (group_awards != null && group_awards.size() >= 7) {
                tvSignIcon1.setText(String.valueOf(group_awards.get(0)));
                tvSignIcon2.setText(String.valueOf(group_awards.get(1)));
                tvSignIcon3.setText(String.valueOf(group_awards.get(2)));
                tvSignIcon4.setText(String.valueOf(group_awards.get(3)));
                tvSignIcon5.setText(String.valueOf(group_awards.get(4)));
                tvSignIcon6.setText(String.valueOf(group_awards.get(5)));
                tvSignIcon7.setText(String.valueOf(group_awards.get(6)));
                // The connectors are recolored only when both lists have seven or more entries.
                if (group_days != null && group_days.size() >= 7) {
                    if (awardInfo.getSign_day() >= group_days.get(5)) {
                        viewThemeLine1.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine2.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine3.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine4.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine5.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine6.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                    } else if (awardInfo.getSign_day() >= group_days.get(4)) {
                        viewThemeLine1.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine2.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine3.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine4.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine5.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                    } else if (awardInfo.getSign_day() >= group_days.get(3)) {
                        viewThemeLine1.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine2.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine3.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine4.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                    } else if (awardInfo.getSign_day() >= group_days.get(2)) {
                        viewThemeLine1.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine2.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine3.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                    } else if (awardInfo.getSign_day() >= group_days.get(1)) {
                        viewThemeLine1.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                        viewThemeLine2.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                    } else  if (awardInfo.getSign_day() >= group_days.get(0)) {
                        viewThemeLine1.setBackgroundColor(AppUtils.getResource().getColor(R.color.color_F2D99E));
                    }
                }
            }
        }

    }


    /**
     * 根据点击返回数据类型
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        // Only the sign button has this holder as its listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.tv_sign_get:
                if (mData == null) {
                    return;
                }
                if (mListener != null) {
                    // Passes a new, empty WelfareDialogBean; the listener decides what the button
                    // does.
                    mListener.onButtonClick(view, new WelfareDialogBean());
                }
                break;
        }
    }

    /**
     * Until a listener is set, the button and the missed-day cells do nothing when tapped.
     */
    public void setHeadClickListener(OnHeadClickListener listener) {
        this.mListener = listener;
    }

    private OnHeadClickListener mListener;

    /**
     * Callbacks for the card: onMissSignOnClick gets the currentTime of a missed cell,
     * onButtonClick gets the tapped view and a payload object.
     */
    public interface OnHeadClickListener {

        void onMissSignOnClick(String currentTime);

        void onButtonClick(View view, Object object);
    }


}
