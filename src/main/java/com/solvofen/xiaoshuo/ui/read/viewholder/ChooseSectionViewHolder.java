/*
 * Writes one section range into its row by formatting a string resource with the bean's start and
 * end section as its two arguments.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.read.bean.ChooseSectionBean;

/**
 * A section row: "第a - b章".
 */
public class ChooseSectionViewHolder extends BaseViewHolder<ChooseSectionBean> {

    private TextView mTvName;

    public ChooseSectionViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvName = itemView.findViewById(R.id.dialog_book_chose_catalog_tv_name);
    }

    @Override
    public void setData(ChooseSectionBean data) {
        // Both values go through getString formatting. The resource's placeholders must match this
        // order and these types: start first, end second.
        mTvName.setText(mContext.getString(R.string.dialog_book_choose_start_end_catalog,
                data.getStartSection(), data.getEndSection()));
    }
}
