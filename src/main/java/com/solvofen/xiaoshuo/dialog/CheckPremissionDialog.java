/*
 * Shows a centred permission notice with fixed body text and a button label given by the caller.
 * Views are built in onCreate, which runs when the dialog is first shown, so the constructor only
 * stores the label. Outside touches do not close it; the button notifies the listener if one is
 * set, then dismisses.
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
 * 检查自定义的dialog
 * 是否点击ok
 */

public class CheckPremissionDialog extends AppCompatDialog implements View.OnClickListener {

    private Context mContext;
    private TextView mTvConfirm;
    private TextView mTvContent;
    private String mConfirmText;
    private OnConfirmClickListener mListener;

    public CheckPremissionDialog(Context context, String confirmText) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mConfirmText = confirmText;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_check_premission);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 0.5 sets how far the content behind the window is darkened.
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the 100 px side margins take up a different share of the
        // width on each screen density.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        dialogWindow.setAttributes(lp);
        // Only the confirm button can close it by touch.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvContent = findViewById(R.id.tv_dialog_content);
        mTvContent.setText(mContext.getString(R.string.ac_splash_permission_content));
        mTvConfirm.setText(mConfirmText);
    }
    private void initListener() {
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Without a listener the button still dismisses the dialog.
                if(mListener!=null){
                    mListener.onConfirmClick();
                }
                dismiss();
                break;
        }
    }


    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        mListener = listener;
    }
}
