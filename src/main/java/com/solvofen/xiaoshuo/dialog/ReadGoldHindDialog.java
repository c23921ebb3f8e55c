/*
 * Reuses the confirm box with the cancel button hidden, so confirm is the only button left.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.view.View;

/**
 * A notice with a single confirm button.
 */
public class ReadGoldHindDialog extends CommonConfirmDialog {
    private OnConfirmClickListener mListener;

    public ReadGoldHindDialog(Context context, String title, String content) {
        super(context, title, content);
        mTvCancel.setVisibility(View.GONE);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the parent hook with this class's own listener; the parent has already dismissed
     * the box.
     */
    @Override
    protected void onConfirm() {
        if (mListener != null) {
            mListener.onConfirmClick();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
