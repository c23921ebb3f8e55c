/*
 * Builds the reader's settings sheet and passes each choice to PageLoader or ReadSettingManager.
 * Text-size steps go to PageLoader within 12 to 30. The page-mode radio group maps the checked
 * child's index to a PageMode, and the volume box saves straight to the manager. The theme row
 * draws one swatch per page style declared before NIGHT. Picking a swatch leaves night mode, sets
 * the style, redraws the row and posts an EventBus event. setBottomSheet is also used by the
 * auto-read and brightness dialogs.
 */
package com.solvofen.xiaoshuo.ui.read.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.bean.support.ThemeColorBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;
import com.solvofen.xiaoshuo.ui.read.view.page.PageMode;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The reader's settings sheet: text size, page theme (the server's themes, one per PageStyle),
 * page-turn mode and turning pages with the volume keys.
 */
public class ReadSettingDialog extends AppCompatDialog {
    /**
     * Both bounds are inclusive: a step that would leave 12 to 30 is ignored, so at 30 the plus
     * button does nothing.
     */
    private static final int MIN_TEXT_SIZE = 12;
    private static final int MAX_TEXT_SIZE = 30;

    private final PageLoader mPageLoader;
    private final List<ThemeColorBean> mThemes;
    private TextView mTvFont;
    private LinearLayout mLlTheme;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader, List<ThemeColorBean> themes) {
        super(activity, R.style.full_screen_dialog);
        mPageLoader = pageLoader;
        mThemes = themes;
        setContentView(R.layout.dialog_read_setting_layout);
        setBottomSheet(getWindow());
        mTvFont = findViewById(R.id.dialog_read_setting_tv_font);
        mLlTheme = findViewById(R.id.dialog_read_setting_ll_theme);
        findViewById(R.id.dialog_read_setting_tv_font_minus).setOnClickListener(v -> changeTextSize(-1));
        findViewById(R.id.dialog_read_setting_tv_font_plus).setOnClickListener(v -> changeTextSize(1));
        // changeTextSize reads the current size from ReadSettingManager. It relies on
        // PageLoader.setTextSize storing the new size there; otherwise each press would start from
        // the old value.
        mTvFont.setText(String.valueOf(ReadSettingManager.getInstance().getTextSize()));

        // The radio buttons must be the group's direct children in PageMode order. The saved
        // mode's ordinal picks the child to check, and a checked child's index picks the mode
        // back.
        RadioGroup rgPageMode = findViewById(R.id.dialog_read_setting_rg_page_mode);
        ((RadioButton) rgPageMode.getChildAt(ReadSettingManager.getInstance().getPageMode().ordinal())).setChecked(true);
        // Attached after the initial check, so opening the sheet does not reapply the saved mode.
        rgPageMode.setOnCheckedChangeListener((group, checkedId) ->
                mPageLoader.setPageMode(PageMode.values()[group.indexOfChild(group.findViewById(checkedId))]));

        CheckBox cbVolume = findViewById(R.id.dialog_read_setting_cb_volume);
        cbVolume.setChecked(ReadSettingManager.getInstance().isVolumeTurnPage());
        cbVolume.setOnCheckedChangeListener((buttonView, isChecked) ->
                ReadSettingManager.getInstance().setVolumeTurnPage(isChecked));
        initThemes();
    }

    /**
     * Puts a dialog at the bottom, full width.
     */
    static void setBottomSheet(Window window) {
        // Removing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width takes effect only once the attributes are written back with setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void changeTextSize(int step) {
        int size = ReadSettingManager.getInstance().getTextSize() + step;
        // For example, 30 plus 1 gives 31, over MAX_TEXT_SIZE, so nothing changes and the label
        // stays.
        if (size < MIN_TEXT_SIZE || size > MAX_TEXT_SIZE) {
            return;
        }
        mPageLoader.setTextSize(size);
        mTvFont.setText(String.valueOf(size));
    }

    private void initThemes() {
        // Cleared first because chooseStyle calls this again to move the tick.
        mLlTheme.removeAllViews();
        PageStyle current = ReadSettingManager.getInstance().getShownPageStyle();
        // Styles before NIGHT in enum order get a swatch; NIGHT and any style declared after it
        // get none.
        for (int i = 0; i < PageStyle.NIGHT.ordinal(); i++) {
            PageStyle style = PageStyle.values()[i];
            TextView swatch = new TextView(getContext());
            // Zero width with weight 1 splits the row equally among the swatches.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // A raw pixel value, not scaled by screen density.
            params.leftMargin = 8;
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextSize(12);
            swatch.setTextColor(getContext().getResources().getColor(style.getFontColor()));
            // Theme i pairs with style i by position. A null or short list leaves theme null, and
            // the swatch falls back to the style's own colours.
            ThemeColorBean theme = mThemes != null && i < mThemes.size() ? mThemes.get(i) : null;
            swatch.setBackgroundColor(themeColor(theme, style));
            // The current style shows a tick instead of its name; a missing theme or name leaves
            // the swatch blank.
            swatch.setText(style == current ? "✓" : theme == null || theme.getName() == null ? "" : theme.getName());
            // style is a fresh variable on each pass, so each listener keeps its own swatch's
            // style.
            swatch.setOnClickListener(v -> chooseStyle(style));
            mLlTheme.addView(swatch, params);
        }
    }

    private int themeColor(ThemeColorBean theme, PageStyle style) {
        try {
            // A null theme gives a NullPointerException, and a null or malformed colour makes
            // parseColor throw. Both are RuntimeExceptions, so both fall back to the style's
            // background.
            return Color.parseColor(theme.getColor());
        } catch (RuntimeException e) {
            return getContext().getResources().getColor(style.getBgColor());
        }
    }

    /**
     * Picking a theme leaves night mode; the reader recolours its menus on the event.
     */
    private void chooseStyle(PageStyle style) {
        // Checked first, so setNightMode is called only when night mode is on.
        if (ReadSettingManager.getInstance().isNightMode()) {
            mPageLoader.setNightMode(false);
        }
        mPageLoader.setPageStyle(style);
        // Moves the tick, provided setPageStyle has stored the style where getShownPageStyle reads
        // it.
        initThemes();
        EventBus.getDefault().post(new BaseEvent<>("refresh_read_theme_color", null));
    }

    /**
     * Whether the window brightness follows the system's.
     */
    public boolean isBrightFollowSystem() {
        // The same flag that BrightnessSettingDialog shows in its follow-system checkbox.
        return ReadSettingManager.getInstance().isBrightnessAuto();
    }
}
