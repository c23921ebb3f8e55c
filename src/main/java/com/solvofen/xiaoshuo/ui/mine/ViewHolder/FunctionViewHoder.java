/*
 * Binds one FunctionBean to a grid cell: initView looks up the icon and name views once, and
 * setData fills them, using the bean's icon as a drawable resource id.
 */
package com.solvofen.xiaoshuo.ui.mine.ViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseViewHolder;
import com.solvofen.xiaoshuo.ui.mine.bean.FunctionBean;

/**
 * A cell of the mine tab's function grid: icon over name.
 */
public class FunctionViewHoder extends BaseViewHolder<FunctionBean> {

    private ImageView mIvIcon;
    private TextView mTvName;

    public FunctionViewHoder(LayoutInflater inflater, ViewGroup parent, int layoutResID) {
        super(inflater, parent, layoutResID);
    }

    @Override
    protected void initView() {
        mIvIcon = itemView.findViewById(R.id.item_mine_function_icon);
        mTvName = itemView.findViewById(R.id.item_mine_function_name);
    }

    @Override
    public void setData(FunctionBean data) {
        // Both views must already have been found by initView; a null bean fails here.
        mIvIcon.setImageResource(data.getIcon());
        mTvName.setText(data.getName());
    }
}
