package com.solvofen.xiaoshuo.ad.enums;

/**
 * What happened to an ad, as reported to the server.
 */
public enum AdAction {
    LOADING,
    SHOW,
    CLICK,
    DOWNLOAD
}
