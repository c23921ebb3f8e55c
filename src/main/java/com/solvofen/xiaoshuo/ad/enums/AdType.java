package com.solvofen.xiaoshuo.ad.enums;

/**
 * Ad positions. The string type is the key of a position in the server's ad-settings map and the
 * type sent with ad records.
 */
public enum AdType {
    SPLASH("1"),
    INFO_LIU("2"),
    BANNER("3"),
    VIDEO("4"),
    BOOK_DETAIL("5"),
    SEARCH_LIST("6"),
    CLASSIFY_LIST("7"),
    SPEECH_VIDEO("8"),
    INFO_LIU_LAST("9"),
    AD_VIDEO_RED_PACKET("10");

    private final String mType;

    AdType(String type) {
        mType = type;
    }

    public static String getStringType(AdType adType) {
        return adType.mType;
    }
}
