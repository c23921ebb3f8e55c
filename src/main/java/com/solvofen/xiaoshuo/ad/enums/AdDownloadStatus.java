package com.solvofen.xiaoshuo.ad.enums;

/**
 * Download state of an app ad, as reported to the server; STATELESS for ads that download nothing.
 */
public enum AdDownloadStatus {
    STATELESS,
    DOWNLOADING,
    DOWNLOADED,
    INSTALLED
}
