package com.solvofen.xiaoshuo.dialog;

import android.content.Context;

/**
 * The confirm dialog with its own button texts, shown once a download is queued.
 */
public class DetailDownloadDialog extends CommonConfirmDialog {

    public DetailDownloadDialog(Context context, String title, String content, String confirm, String cancel) {
        super(context, title, content);
        mTvConfirm.setText(confirm);
        mTvCancel.setText(cancel);
    }
}
