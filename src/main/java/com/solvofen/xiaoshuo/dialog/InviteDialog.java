/*
 * Collects an invitation code in a centred box inset 100 px on each side. Views are found in
 * onCreate, so onClick can run only after the first show(). Confirm with a blank code shows a
 * toast and keeps the dialog open with the text as typed. A non-blank trimmed code goes to the
 * listener before the dialog closes.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.utils.ToastUtils;

/**
 * Takes an invitation code. Submit hands a non-empty code to the listener and closes; the callers
 * keep the dialog and show it again, so the field is cleared each time.
 */
public class InviteDialog extends AppCompatDialog implements View.OnClickListener {

    private EditText mEtCode;
    private OnInviteClickListener mListener;

    public InviteDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // Decor padding of 100 px on the left and right narrows the MATCH_PARENT width into a
        // centred card.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.setAttributes(lp);
        mEtCode = findViewById(R.id.et_invite_code);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String code = mEtCode.getText().toString().trim();
            // Whitespace-only input trims to empty and is refused here.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(getContext().getString(R.string.dialog_invite_empty));
                return;
            }
            if (mListener != null) {
                mListener.onInviteClick(code);
            }
        }
        // Reached by close and by a valid confirm; both clear the field before closing.
        mEtCode.setText("");
        dismiss();
    }

    public interface OnInviteClickListener {
        void onInviteClick(String inviteCode);
    }

    public void setOnInviteClickListener(OnInviteClickListener listener) {
        mListener = listener;
    }
}
