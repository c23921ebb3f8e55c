/*
 * Offers a bottom sheet to download 50 chapters, 100 chapters or all of them, starting at the
 * node's current chapter, or to open the download centre. A range choice writes start and end into
 * the caller's DownloadNode, which the callback receives. It then opens the reward video with the
 * READ_DOWNLOAD_TO_VIDEO_CODE request code. The chapter total is read from the node's table of
 * contents once, at construction.
 */
package com.solvofen.xiaoshuo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.download.activity.DownloadCenterActivity;
import com.solvofen.xiaoshuo.download.bean.DownloadNode;
import com.solvofen.xiaoshuo.ui.read.activity.AdVideoActivity;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;

import java.util.List;

/**
 * 缓存: picks how many chapters to download from the node's current chapter, hands the node to
 * the reader and plays the reward video the reader waits for (READ_DOWNLOAD_TO_VIDEO_CODE).
 */
public class DownloadBookDialog extends AppCompatDialog implements View.OnClickListener {

    private final Context mContext;
    private final DownloadNode mNode;
    private final int mTotal;
    private DialogClickCallback mCallback;

    public DownloadBookDialog(Context context, DownloadNode node) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mNode = node;
        List<BookMixAToc.DataBean> toc = node.getTocList();
        // A missing table of contents counts as zero chapters, which makes every range choice fail
        // the bounds check in onClick.
        mTotal = toc == null ? 0 : toc.size();
        setContentView(R.layout.dialog_download_book_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView title = findViewById(R.id.dialog_download_book_tv_title);
        // The title shows the node's current chapter and the total as they were read at
        // construction.
        title.setText(context.getString(R.string.read_download_from, node.current, mTotal));
        findViewById(R.id.dialog_download_book_tv_50).setOnClickListener(this);
        findViewById(R.id.dialog_download_book_tv_100).setOnClickListener(this);
        findViewById(R.id.dialog_download_book_tv_all).setOnClickListener(this);
        findViewById(R.id.dialog_download_book_tv_center).setOnClickListener(this);
    }

    public void setDialogClickCallback(DialogClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Opening the download centre leaves the dialog open and skips the range logic entirely.
        if (v.getId() == R.id.dialog_download_book_tv_center) {
            mContext.startActivity(new Intent(mContext, DownloadCenterActivity.class));
            if (mCallback != null) {
                mCallback.onClickToDownloadCenter();
            }
            return;
        }
        // Any other button, the all option, uses the whole total as the count, and the min below
        // caps it.
        int count = v.getId() == R.id.dialog_download_book_tv_50 ? 50
                : v.getId() == R.id.dialog_download_book_tv_100 ? 100 : mTotal;
        // The current chapter must lie in 1..mTotal; otherwise the dialog just closes with no
        // callback and no video.
        if (mNode.current < 1 || mNode.current > mTotal) {
            dismiss();
            return;
        }
        mNode.start = mNode.current;
        // Inclusive end: current 30 with count 50 and 200 chapters gives min(200, 79)=79, so
        // chapters 30-79; with 60 chapters it stops at 60.
        mNode.end = Math.min(mTotal, mNode.current - 1 + count);
        if (mCallback != null) {
            // The callback receives the same node object that was just changed, not a copy.
            mCallback.onItemClick(mNode);
        }
        // The cast requires the dialog to have been built with an Activity context.
        AdVideoActivity.startActivity((Activity) mContext, mContext.getString(R.string.read_download_video_title),
                NewReadActivity.READ_DOWNLOAD_TO_VIDEO_CODE, true);
    }

    public interface DialogClickCallback {
        void onItemClick(DownloadNode downloadNode);

        void onClickToDownloadCenter();
    }
}
