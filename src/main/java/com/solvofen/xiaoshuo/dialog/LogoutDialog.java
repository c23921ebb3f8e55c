/*
 * Asks the user to confirm in a centred box whose message and confirm label come from the
 * constructor. The strings are held in fields until onCreate, where the views are first inflated
 * and filled on the first show.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;

/**
 * Asks to confirm the logout. Confirm calls the listener, then closes; cancel only closes.
 */
public class LogoutDialog extends AppCompatDialog implements View.OnClickListener {

    private String mContent;
    private String mConfirmText;
    private OnConfirmClickListener mListener;

    public LogoutDialog(Context context, String content, String confirmText) {
        super(context, R.style.full_screen_dialog);
        mContent = content;
        mConfirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // A horizontal inset of 100 px per side keeps the full-width window off the screen edges.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.setAttributes(lp);
        TextView content = findViewById(R.id.tv_dialog_content);
        TextView confirm = findViewById(R.id.tv_confirm);
        content.setText(mContent);
        confirm.setText(mConfirmText);
        confirm.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, and any view other than tv_confirm, here the cancel
        // button, skips it.
        if (v.getId() == R.id.tv_confirm && mListener != null) {
            mListener.onConfirmClick();
        }
        // Closes on both buttons, with or without a listener.
        dismiss();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }
}
