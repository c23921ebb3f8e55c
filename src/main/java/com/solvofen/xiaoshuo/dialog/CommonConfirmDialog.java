/*
 * Builds a centred confirm box 80% of the screen wide, with the title, content and buttons set in
 * the constructor, so the views exist before show(). Any button tap closes the dialog first, then
 * routes to onConfirm or onClose. Subclasses override these hooks to add their own behaviour or
 * listener. The protected views let subclasses relabel or hide buttons and show the checkbox.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;

/**
 * A centred dialog with a title, a message and cancel / confirm buttons; either button closes it.
 */
public class CommonConfirmDialog extends AppCompatDialog implements View.OnClickListener {
    protected TextView mTvContent;
    protected TextView mTvCancel;
    protected TextView mTvConfirm;
    protected CheckBox mCbNoHint;
    private OnConfirmClickListener mListener;

    public CommonConfirmDialog(Context context, String title, String content) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_read_common_layout);
        // On a 1080 px wide screen this gives 864 px; the height follows the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = findViewById(R.id.dialog_read_tv_title);
        mTvContent = findViewById(R.id.dialog_read_tv_content);
        mTvCancel = findViewById(R.id.dialog_read_tv_cancel);
        mTvConfirm = findViewById(R.id.dialog_read_tv_confirm);
        mCbNoHint = findViewById(R.id.dialog_read_cb_no_hint);
        tvTitle.setText(title);
        // A null or empty title hides the title view, so the message alone fills the box.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before either hook, so every button closes the box whatever the hook
        // does.
        dismiss();
        if (v == mTvConfirm) {
            onConfirm();
        } else {
            // Any view other than confirm, here the cancel button, counts as closing.
            onClose();
        }
    }

    protected void onConfirm() {
        if (mListener != null) {
            mListener.onConfirmClick();
        }
    }

    protected void onClose() {
        if (mListener != null) {
            mListener.onCloseClick();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onCloseClick();
    }
}
