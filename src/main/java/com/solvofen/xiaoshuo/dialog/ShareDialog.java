/*
 * Shares DailyShareBean data to WeChat from a bottom sheet: one button targets a chat
 * (WXSceneSession) and the other Moments (WXSceneTimeline). The constructor's type picks image or
 * web-page sharing through WeChatManager. A share notifies the callback and closes the sheet.
 * Cancel or a touch outside closes it without the callback. Views are bound in onCreate, on the
 * first show.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.manager.WeChatManager;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享到微信好友或朋友圈。TYPE_IMAGE 分享 DailyShareBean 的图片，TYPE_PAGE 分享网页；
 * 选择后回调 onClickGo 并关闭。
 */
public class ShareDialog extends AppCompatDialog implements View.OnClickListener {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_PAGE = 1;

    private Context mContext;
    private DailyShareBean mData;
    private int mType;
    private OnClickBack mCallback;

    public ShareDialog(Context context, DailyShareBean data, int type) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mData = data;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        window.setAttributes(params);
        // An outside touch cancels the dialog without calling onClickGo.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_timeline).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_share_timeline:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }

    private void share(int scene) {
        // Any type other than TYPE_IMAGE, not only TYPE_PAGE, shares as a web page.
        if (mType == TYPE_IMAGE) {
            WeChatManager.getInstance().ShareWXImg(mContext, mData, scene);
        } else {
            WeChatManager.getInstance().ShareWXPage(mContext, mData, scene);
        }
        if (mCallback != null) {
            // Called once the WeChatManager call returns and before dismiss; nothing here checks
            // the share's outcome.
            mCallback.onClickGo();
        }
        dismiss();
    }

    public interface OnClickBack {
        void onClickGo();
    }

    public void setOnClickBack(OnClickBack listener) {
        mCallback = listener;
    }
}
