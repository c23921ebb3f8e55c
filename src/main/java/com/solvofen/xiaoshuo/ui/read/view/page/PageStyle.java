/*
 * Each theme constant holds three colour resource ids, fixed when the enum is built; the getters
 * hand back those ids rather than resolved colours, so a caller must still resolve them through a
 * Context's resources before painting.
 */
package com.solvofen.xiaoshuo.ui.read.view.page;

import android.support.annotation.ColorRes;

import com.solvofen.xiaoshuo.R;

/**
 * Reading page themes: background, text and secondary colour of each.
 */
public enum PageStyle {
    BG_0(R.color.read_bg_0, R.color.read_font_0, R.color.read_other_0),
    BG_1(R.color.read_bg_1, R.color.read_font_1, R.color.read_other_1),
    BG_2(R.color.read_bg_2, R.color.read_font_2, R.color.read_other_2),
    BG_3(R.color.read_bg_3, R.color.read_font_3, R.color.read_other_3),
    BG_4(R.color.read_bg_4, R.color.read_font_4, R.color.read_other_4),
    NIGHT(R.color.read_bg_night, R.color.read_font_night, R.color.read_other_night);

    private final int mBgColor;
    private final int mFontColor;
    private final int mOtherColor;

    /**
     * Arguments come in the same order as in each constant above: background, then text, then
     * secondary; swapping two would mix up the theme's colours.
     */
    PageStyle(@ColorRes int bgColor, @ColorRes int fontColor, @ColorRes int otherColor) {
        mBgColor = bgColor;
        mFontColor = fontColor;
        mOtherColor = otherColor;
    }

    @ColorRes
    public int getBgColor() {
        return mBgColor;
    }

    @ColorRes
    public int getFontColor() {
        return mFontColor;
    }

    @ColorRes
    public int getOtherColor() {
        return mOtherColor;
    }
}
