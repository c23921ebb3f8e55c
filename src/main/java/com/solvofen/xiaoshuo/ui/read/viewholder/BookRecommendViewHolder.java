/*
 * Binds a shelf book to its row. The cover uses the default image both while loading and when the
 * load fails. The check box is shown only when the bean asks for it, and it is ticked from the
 * bean's selected flag. getBox exposes the check box, and this holder sets no listener on it.
 */
package com.solvofen.xiaoshuo.ui.read.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;

/**
 * A shelf book: cover, name, the batch-mode check box and the last-read mark.
 */
public class BookRecommendViewHolder extends BaseViewHolder<UserBookRecommendBean> {

    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvLastRead;
    private CheckBox mBox;

    public BookRecommendViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mIvCover = itemView.findViewById(R.id.item_recommend_iv_cover);
        mTvName = itemView.findViewById(R.id.item_recommend_tv_name);
        mTvLastRead = itemView.findViewById(R.id.item_recommend_tv_last_read);
        mBox = itemView.findViewById(R.id.item_recommend_box);
    }

    /**
     * Also clears the last-read mark; the adapter sets it again for the row that has it.
     */
    @Override
    public void setData(UserBookRecommendBean data) {
        mTvName.setText(data.getName());
        Glide.with(mContext).load(data.getCoverImg()).placeholder(R.mipmap.cover_default)
                .error(R.mipmap.cover_default).into(mIvCover);
        // GONE, not INVISIBLE, so the box takes no space when the bean does not ask for it.
        mBox.setVisibility(data.isShowCheckBox() ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so a recycled row never shows a
        // stale tick when the box appears again.
        mBox.setChecked(data.isSelected());
        setLastRead(false);
    }

    /**
     * true shows the label, and false removes it with GONE so it leaves no space.
     */
    public void setLastRead(boolean lastRead) {
        mTvLastRead.setVisibility(lastRead ? View.VISIBLE : View.GONE);
    }

    public View getBox() {
        return mBox;
    }
}
