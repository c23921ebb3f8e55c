/*
 * Shows a small menu of four reader actions that wraps its content, has a transparent background
 * and closes on a touch outside it. Detail and add-bookmark are passed to an optional listener,
 * while share and report only show an "in development" toast. Any tap on one of the four items
 * dismisses the window.
 */
package com.solvofen.xiaoshuo.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.utils.ToastUtils;

public class ReadBookMorePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;

    private TextView mTvDetail;
    private TextView mTvShare;
    private TextView mTvReport;
    private TextView mTvBookMark;

    public ReadBookMorePopupWindow(Context mContext) {
        this.mContext = mContext;
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions, and a transparent one keeps the layout's own look.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部消失
        this.setOutsideTouchable(true);
        // Focusable lets the window receive key events, so the back key closes it.
        this.setFocusable(true);
        // Inflating with a null root means the layout's own root size is ignored, and the
        // wrap-content width and height set above decide the size.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_book_read_more_layout, null, false);

        this.setContentView(contentView);
        // initView must come first, because initListener uses the views it looks up.
        initView(contentView);
        initListener();
    }

    private void initView(View view) {
        mTvDetail = view.findViewById(R.id.layout_menu_tv_book_detail);
        mTvShare = view.findViewById(R.id.layout_menu_tv_share);
        mTvReport = view.findViewById(R.id.layout_menu_tv_book_report);
        mTvBookMark = view.findViewById(R.id.layout_menu_tv_book_mark);
    }

    private void initListener() {
        mTvDetail.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvBookMark.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_menu_tv_book_detail:
                if (null != mListener) {
                    mListener.onClickDetail();
                }
                break;
            case R.id.layout_menu_tv_share:
                ToastUtils.showToast("正在开发中");
                break;
            case R.id.layout_menu_tv_book_report:
                ToastUtils.showToast("正在开发中");
                break;
            case R.id.layout_menu_tv_book_mark:
                if (null != mListener) {
                    mListener.onClickAddMark();
                }
                break;
        }
        // Runs after every branch, including the two toast-only entries, so each tap closes the
        // menu.
        this.dismiss();
    }

    public interface OnPopupClickListener {
        void onDismiss();

        void onClickDetail();

        void onClickAddMark();
    }

    /**
     * Optional: while it is null, detail and bookmark taps only dismiss the window.
     */
    private OnPopupClickListener mListener;

    public void setOnClickListener(OnPopupClickListener listener) {
        this.mListener = listener;
    }
}
