/*
 * Full-screen dialog that shows a share image from a DailyShareBean, loaded by Glide with a
 * rounded-corner transform. The button first notifies an optional OnClickBack callback and then
 * opens a ShareDialog in image mode over this one. This dialog stays open underneath and dismisses
 * itself only when the ShareDialog calls back, or when the close icon or an outside touch is used.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.utils.glide.GlideRoundTransform;

public class WelfareShareDialog extends AppCompatDialog implements View.OnClickListener {

    public static final int SIGN = 0;
    public static final int RENWU = 1;
    private TextView   mButton;
    private ImageView mIvClose, mIvShare;
    private DailyShareBean mData;
    private Context mContext;
    private OnClickBack mCallback;

    /**
     * The bean is kept for both the image URL and the ShareDialog built on each button tap.
     */
    public WelfareShareDialog(Context context, DailyShareBean data) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_welfare);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.5f;// 黑暗度
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // This dialog sets no window animation, so it appears with the style's default transition.
        window.setAttributes(params);// 重新加载属性
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mButton = findViewById(R.id.tv_button);
        mIvClose = findViewById(R.id.iv_close);
        mIvShare = findViewById(R.id.iv_share);
    }

    private void initData() {
        // With a null or empty URL no load is started, and iv_share keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(mData.getUrl())){
            Glide.with(mContext)
                    .load(mData.getUrl())
                    .transform(new GlideRoundTransform(mContext,18))
                    .into(mIvShare);
        }
    }

    private void initListener() {
        mButton.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button:
                // The callback fires before the share dialog is built, whether or not sharing then
                // goes ahead.
                if (null != mCallback) {
                    mCallback.onClickGo();
                }
                // Each tap builds and shows a new ShareDialog with the same bean in image mode.
                ShareDialog dialog = new ShareDialog(mContext, mData, ShareDialog.TYPE_IMAGE);
                dialog.setOnClickBack(new ShareDialog.OnClickBack() {
                    @Override
                    public void onClickGo() {
                        // Dismisses this welfare dialog, not the ShareDialog, once the share
                        // dialog reports its action.
                        dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnClickBack {
        void onClickGo();
    }

    public void setOnClickBack(WelfareShareDialog.OnClickBack listener) {
        mCallback = listener;
    }

}
