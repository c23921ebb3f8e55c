/*
 * Reads and writes the reader's settings in shared preferences through one shared instance that
 * holds no state of its own. Each getter returns a built-in default when its key was never
 * written. Enum settings are stored as their ordinal and mapped back through values().
 */
package com.solvofen.xiaoshuo.ui.read.util.readTools;

import com.solvofen.xiaoshuo.ui.read.view.page.PageMode;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

/**
 * The reader's settings, kept in the app's shared preferences and written at once.
 */
public class ReadSettingManager {
    private static final String KEY_PAGE_STYLE = "read_page_style";
    private static final String KEY_NIGHT_MODE = "read_night_mode";
    private static final String KEY_BRIGHTNESS_AUTO = "read_brightness_auto";
    private static final String KEY_BRIGHTNESS = "read_brightness";
    private static final String KEY_FULL_SCREEN = "read_full_screen";
    private static final String KEY_PAGE_MODE = "read_page_mode";
    /**
     * The auto-page seconds live under this key string. Changing the string makes existing saved
     * values unreachable, so the getter falls back to the default.
     */
    private static final String KEY_AUTO_PAGE_SECONDS = "read_click_sensitivity";
    private static final String KEY_VOLUME_TURN_PAGE = "read_volume_turn_page";
    private static final String KEY_TEXT_SIZE = "read_text_size";

    public static final int DEFAULT_TEXT_SIZE = 18;
    public static final int DEFAULT_AUTO_PAGE_SECONDS = 15;

    private static final ReadSettingManager INSTANCE = new ReadSettingManager();

    /**
     * Private, so callers go through getInstance and all share INSTANCE.
     */
    private ReadSettingManager() {
    }

    public static ReadSettingManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferencesUtil sp() {
        return SharedPreferencesUtil.getInstance();
    }

    public PageStyle getPageStyle() {
        // The stored ordinal indexes PageStyle.values(), so reordering the enum changes saved
        // choices. An ordinal out of range throws ArrayIndexOutOfBoundsException.
        return PageStyle.values()[sp().getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle pageStyle) {
        sp().putInt(KEY_PAGE_STYLE, pageStyle.ordinal());
    }

    /**
     * The style the page shows: NIGHT in night mode, else the chosen one.
     */
    public PageStyle getShownPageStyle() {
        return isNightMode() ? PageStyle.NIGHT : getPageStyle();
    }

    public boolean isNightMode() {
        return sp().getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        sp().putBoolean(KEY_NIGHT_MODE, isNight);
    }

    public boolean isBrightnessAuto() {
        // Defaults to true, so brightness is automatic until it is turned off.
        return sp().getBoolean(KEY_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean isAuto) {
        sp().putBoolean(KEY_BRIGHTNESS_AUTO, isAuto);
    }

    /**
     * 0..255, the window brightness used when not automatic.
     */
    public int getBrightness() {
        // Defaults to 120; the setter below stores any int without checking its range.
        return sp().getInt(KEY_BRIGHTNESS, 120);
    }

    public void setBrightness(int brightness) {
        sp().putInt(KEY_BRIGHTNESS, brightness);
    }

    public boolean isFullScreen() {
        return sp().getBoolean(KEY_FULL_SCREEN, false);
    }

    public PageMode getPageMode() {
        // Uses the same ordinal scheme as the page style and defaults to COVER.
        return PageMode.values()[sp().getInt(KEY_PAGE_MODE, PageMode.COVER.ordinal())];
    }

    public void setPageMode(PageMode mode) {
        sp().putInt(KEY_PAGE_MODE, mode.ordinal());
    }

    /**
     * Seconds per page when paging automatically.
     */
    public int getAutoPageSeconds() {
        return sp().getInt(KEY_AUTO_PAGE_SECONDS, DEFAULT_AUTO_PAGE_SECONDS);
    }

    public void setAutoPageSeconds(int seconds) {
        sp().putInt(KEY_AUTO_PAGE_SECONDS, seconds);
    }

    public boolean isVolumeTurnPage() {
        return sp().getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean isTurn) {
        sp().putBoolean(KEY_VOLUME_TURN_PAGE, isTurn);
    }

    /**
     * Text size in sp.
     */
    public int getTextSize() {
        // Stored in sp units, not pixels; PageLoader converts the value when it lays out text.
        return sp().getInt(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        sp().putInt(KEY_TEXT_SIZE, textSize);
    }
}
