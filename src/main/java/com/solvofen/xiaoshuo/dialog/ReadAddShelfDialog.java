/*
 * Reuses the confirm box with no title, a message naming the book, relabelled buttons and the
 * no-hint checkbox made visible.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.view.View;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

/**
 * Asked when leaving the reader with a book not on the shelf: add it, or leave. "不再提示" turns the
 * question off (SP first_hint_add_shelf).
 */
public class ReadAddShelfDialog extends CommonConfirmDialog {
    /**
     * Kept apart from the parent's private listener; the overridden hooks below call only this
     * one, with onCancel for the cancel button.
     */
    private OnConfirmClickListener mListener;

    public ReadAddShelfDialog(Context context, String bookTitle) {
        super(context, "", context.getString(R.string.read_add_shelf_content, bookTitle));
        mCbNoHint.setVisibility(View.VISIBLE);
        mTvConfirm.setText(R.string.read_add_shelf_confirm);
        mTvCancel.setText(R.string.read_add_shelf_cancel);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onConfirm() {
        saveHint();
        if (mListener != null) {
            mListener.onConfirmClick();
        }
    }

    @Override
    protected void onClose() {
        saveHint();
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    /**
     * Runs for either button before the listener. An unchecked box writes nothing, and nothing
     * here sets the flag back to true.
     */
    private void saveHint() {
        if (mCbNoHint.isChecked()) {
            SharedPreferencesUtil.getInstance().putBoolean(Constant.FIRST_HINT_ADD_SHELF, false);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onCancel();
    }
}
