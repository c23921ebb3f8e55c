/*
 * Reuses the confirm dialog's title and content, hides its button row in the constructor, and
 * schedules its own dismiss when shown.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;

import com.solvofen.xiaoshuo.R;

/**
 * A notice without buttons that closes itself after two seconds.
 */
public class TimingDismissDialog extends CommonConfirmDialog {
    private static final long SHOW_TIME = 2000;

    public TimingDismissDialog(Context context, String title, String content) {
        super(context, title, content);
        findViewById(R.id.dialog_read_ll_buttons).setVisibility(android.view.View.GONE);
    }

    @Override
    public void show() {
        super.show();
        // Posting on the content view runs dismiss on the main thread, and each call to show
        // schedules another dismiss.
        mTvContent.postDelayed(this::dismiss, SHOW_TIME);
    }
}
