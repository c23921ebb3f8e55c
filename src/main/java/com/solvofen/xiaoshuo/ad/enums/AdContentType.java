package com.solvofen.xiaoshuo.ad.enums;

/**
 * Kinds of feed-ad content the server's "2-type" setting selects.
 */
public enum AdContentType {
    ALL(1);

    private final int mType;

    AdContentType(int type) {
        mType = type;
    }

    public static int getContentType(AdContentType contentType) {
        return contentType.mType;
    }
}
