/*
 * Full-screen reward popup whose title and button depend on the bean's int type. SIGN shows the
 * bean's amount as the title and hides the close icon; RENWU shows a fixed title and shows the
 * close icon. The button always dismisses, and for RENWU it first calls the OnClickBack callback
 * registered through setOnClickBack. Any other type keeps the layout's default title and button
 * text, and the content text is hidden in every case.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.support.WelfareDialogBean;

public class WelfareFullDialog extends AppCompatDialog implements View.OnClickListener {

    public static final int SIGN = 0;
    public static final int RENWU = 1;
    private TextView mTvTitle, mTvContent, mButton;
    private ImageView mIvClose;
    private WelfareDialogBean mTypeBean;
    private Context mContext;
    private OnClickBack mCallback;

    public WelfareFullDialog(Context context, WelfareDialogBean typeBean) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mTypeBean = typeBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full_welfare);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.5f;// 黑暗度
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top); // 添加动画
        window.setAttributes(params);// 重新加载属性
        // Touching outside the content dismisses the dialog, so even the SIGN layout without a
        // close icon can be left without pressing the button.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mButton = findViewById(R.id.tv_button);
        mIvClose = findViewById(R.id.iv_close);
    }

    private void initData() {
        // The type is compared with SIGN (0) and RENWU (1); a value such as 2 matches neither
        // branch and changes only the content visibility below.
        if (mTypeBean.type == SIGN) {
            mButton.setText("我知道了");
            mIvClose.setVisibility(View.GONE);
            mTvTitle.setText(mTypeBean.amount);
        } else if (mTypeBean.type == RENWU) {
            mButton.setText("免广告");
            mIvClose.setVisibility(View.VISIBLE);
            mTvTitle.setText("恭喜");
        }
        mTvContent.setVisibility(View.GONE);
    }

    private void initListener() {
        mButton.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button:
                // For SIGN, a tap only dismisses. For RENWU, the callback runs before dismissal,
                // and only if one has been set.
                if (mTypeBean.type == RENWU && null != mCallback) {
                    mCallback.onClickGo();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnClickBack {
        void onClickGo();
    }

    public void setOnClickBack(WelfareFullDialog.OnClickBack listener) {
        // Replaces any earlier callback; a null listener turns the RENWU callback off.
        mCallback = listener;
    }

}
