/*
 * Shows one book source. Its site text is coloured with the font colour of the page style
 * ReadSettingManager currently shows, and the selected marker is visible only when the bean is
 * selected.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;

/**
 * A book source row: its site, in the page style's text colour, and "当前" when chosen.
 */
public class ChooseSourceViewHolder extends BaseViewHolder<BookSourceBean> {
    private TextView mTvSite;
    private TextView mTvSelected;

    public ChooseSourceViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mTvSite = itemView.findViewById(R.id.item_source_tv_site);
        mTvSelected = itemView.findViewById(R.id.item_source_tv_selected);
    }

    @Override
    public void setData(BookSourceBean data) {
        // The style is read on every bind. Rows bound after a style change get the new colour, but
        // rows already on screen keep the old one until they are bound again.
        PageStyle style = ReadSettingManager.getInstance().getShownPageStyle();
        mTvSite.setText(data.getSite());
        mTvSite.setTextColor(mContext.getResources().getColor(style.getFontColor()));
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether they are
        // selected or not.
        mTvSelected.setVisibility(data.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
