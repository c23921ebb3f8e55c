/*
 * Bottom sheet for auto paging. The seek bar's progress plus MIN_SECONDS gives the seconds per
 * page. Each change is written straight to ReadSettingManager and shown in the label. The exit
 * button closes the sheet and posts an EventBus event.
 */
package com.solvofen.xiaoshuo.ui.read.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown while paging automatically: the seconds per page, and leaving auto paging
 * (event push_out_auto_page). The reader re-arms its timer with the new speed at the next page.
 */
public class AutoReadSettingDialog extends AppCompatDialog {
    /**
     * Offset between progress and seconds: progress 0 is 5 s and progress 10 is 15 s. The bar's
     * maximum bounds the longest interval.
     */
    private static final int MIN_SECONDS = 5;

    private final TextView mTvSpeed;

    public AutoReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_auto_read_setting_layout);
        ReadSettingDialog.setBottomSheet(getWindow());
        mTvSpeed = findViewById(R.id.dialog_auto_read_tv_speed);
        SeekBar sbSpeed = findViewById(R.id.dialog_auto_read_sb_speed);
        int seconds = ReadSettingManager.getInstance().getAutoPageSeconds();
        // Turns stored seconds back into progress, e.g. 8 s gives progress 3. A stored value under
        // 5 would give a negative progress, which SeekBar clamps to 0.
        sbSpeed.setProgress(seconds - MIN_SECONDS);
        // The listener is attached only after setProgress, so the label has to be filled here by
        // hand.
        showSpeed(seconds);
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every change, whether from the user or not, so the value is stored
                // before the sheet closes.
                ReadSettingManager.getInstance().setAutoPageSeconds(progress + MIN_SECONDS);
                showSpeed(progress + MIN_SECONDS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.dialog_auto_read_tv_exit).setOnClickListener(v -> {
            // The sheet is already dismissed when subscribers handle the event.
            dismiss();
            EventBus.getDefault().post(new BaseEvent<>("push_out_auto_page", null));
        });
    }

    private void showSpeed(int seconds) {
        mTvSpeed.setText(getContext().getString(R.string.read_auto_speed, seconds));
    }
}
