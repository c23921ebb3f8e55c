/*
 * Bottom sheet that shows the saved brightness level and the follow-system flag from
 * ReadSettingManager. It applies each change to the activity's window at once through
 * BrightnessUtils. Moving the bar saves the level and unticks the follow-system box. Ticking the
 * box restores the system brightness; unticking it reapplies the saved level.
 */
package com.solvofen.xiaoshuo.ui.read.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.read.util.readTools.BrightnessUtils;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;

/**
 * The reader's brightness: a level of its own, or following the system.
 */
public class BrightnessSettingDialog extends AppCompatDialog {

    public BrightnessSettingDialog(Activity activity) {
        super(activity, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_brightness_setting_layout);
        ReadSettingDialog.setBottomSheet(getWindow());
        SeekBar sbBrightness = findViewById(R.id.dialog_brightness_sb);
        CheckBox cbAuto = findViewById(R.id.dialog_brightness_cb_auto);
        sbBrightness.setProgress(ReadSettingManager.getInstance().getBrightness());
        // Both values are set before the listeners are attached, so opening the sheet applies no
        // brightness.
        cbAuto.setChecked(ReadSettingManager.getInstance().isBrightnessAuto());
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count, so a setProgress from code never clears the auto box.
                if (fromUser) {
                    ReadSettingManager.getInstance().setBrightness(progress);
                    // If the box was ticked, this fires its listener, which turns auto off and
                    // applies the level just saved above.
                    cbAuto.setChecked(false);
                    BrightnessUtils.setBrightness(activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        cbAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ReadSettingManager.getInstance().setAutoBrightness(isChecked);
            if (isChecked) {
                BrightnessUtils.setDefaultBrightness(activity);
            } else {
                // Reapplies the level last saved from the bar.
                BrightnessUtils.setBrightness(activity, ReadSettingManager.getInstance().getBrightness());
            }
        });
    }
}
