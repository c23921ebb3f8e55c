/*
 * Offers a new user a way to log in: login opens LoginActivity and close just closes, and both
 * dismiss the dialog. The first-user flag is cleared inside onCreate, so it is written the first
 * time the dialog is shown, whichever button is pressed later.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

/**
 * Shown once, on the first use of the home screen: invites the new user to log in. Showing it
 * writes first_user false, so it does not come again.
 */
public class NewUserLoginDialog extends AppCompatDialog implements View.OnClickListener {

    public NewUserLoginDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_login);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.setAttributes(lp);
        // Touching outside does not close it, so the user has to pick a button or press back.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        // Written on creation rather than on a click, so leaving with back still counts the prompt
        // as shown.
        SharedPreferencesUtil.getInstance().putBoolean(Constant.FIRST_USER, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
        dismiss();
    }
}
