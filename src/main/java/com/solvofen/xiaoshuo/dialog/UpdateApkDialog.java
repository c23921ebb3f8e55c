/*
 * Shows an app-update prompt filled from an AppVersionBean. onCreate sizes and animates the
 * window, then finds the views, fills them from the bean and attaches click handling, in that
 * order because the last two steps use the views found first. The bean's forced-update string
 * decides both whether the dialog can be cancelled and whether the ll_update row is shown. The
 * confirm button passes the bean to an optional listener before dismissing; the other controls
 * only dismiss, except the ignore box, which also writes a preference first.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

public class UpdateApkDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView mTvTitle, mTVContent, mTvYes;
    private ImageView mIvClose;
    private CheckBox mNextCheckBox,mIgnoreCheckBox;
    private LinearLayout mLlUpdate;
    private AppVersionBean mData;
    private UpdateApkDialog.OnConfirmClickListener mListener;
    private Context mContext;

    public UpdateApkDialog(Context context, AppVersionBean data) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;// 黑暗度
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top); // 添加动画
        window.setAttributes(params);// 重新加载属性
        // Only the exact string "0" lets the back key or an outside touch cancel the dialog; "1",
        // null or any other value keeps it open until one of its own controls dismisses it.
        setCancelable("0".equals(mData.getForcedUpdate()));
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTVContent = findViewById(R.id.tv_content);
        mTvYes = findViewById(R.id.tv_yes);
        mIvClose = findViewById(R.id.iv_close);
        mNextCheckBox = findViewById(R.id.update_next);
        mIgnoreCheckBox = findViewById(R.id.update_ignore);
        mLlUpdate = findViewById(R.id.ll_update);
    }

    private void initData() {
        // The string resource is used as a format pattern, and the bean's version fills its
        // placeholder.
        mTvTitle.setText(String.format(mContext.getString(R.string.dialog_update_title), mData.getVersion()));
        mTVContent.setText(mData.getContent());
        // Only "1" hides the row; any other value, null included, leaves it visible. For example,
        // a value of "2" is not cancellable (see onCreate) yet still shows the row.
        mLlUpdate.setVisibility("1".equals(mData.getForcedUpdate()) ? View.GONE : View.VISIBLE);
        // The scrolling movement method lets long release notes scroll inside the TextView instead
        // of being cut off.
        mTVContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initListener() {
        mTvYes.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mNextCheckBox.setOnClickListener(this);
        mIgnoreCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "next" check box works as a plain close control; its checked state is never
            // read.
            case R.id.update_next:
                dismiss();
                break;
            case R.id.tv_yes:
                // The listener is optional; with none set, confirming only dismisses the dialog.
                if (null != mListener) {
                    mListener.onConfirmClick(mData);
                }
                dismiss();
                break;
            case R.id.update_ignore:
                // Stores false under this build's version name (not mData's version), then closes.
                SharedPreferencesUtil.getInstance().putBoolean(BuildConfig.VERSION_NAME, false);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Replaces any listener set earlier; it has to be set before the user taps confirm to receive
     * the bean.
     */
    public void setOnConfirmClickListener(UpdateApkDialog.OnConfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(AppVersionBean data);
    }
}
