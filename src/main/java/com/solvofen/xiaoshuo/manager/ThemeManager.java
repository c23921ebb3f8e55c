package com.solvofen.xiaoshuo.manager;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;
import com.solvofen.xiaoshuo.utils.AppUtils;

/**
 * Paints views shown inside the reading page (the ad pages) in the page style's colours.
 */
public class ThemeManager {

    public static void setViewThemeBackground(View view, PageStyle pageStyle) {
        view.setBackgroundColor(AppUtils.getResource().getColor(pageStyle.getBgColor()));
    }

    /**
     * A rounded outline in the style's secondary colour, for small buttons on the page.
     */
    public static Drawable getSortDrawable(PageStyle pageStyle) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AppUtils.getResource().getDisplayMetrics().density * 12);
        drawable.setStroke(2, AppUtils.getResource().getColor(pageStyle.getOtherColor()));
        return drawable;
    }
}
