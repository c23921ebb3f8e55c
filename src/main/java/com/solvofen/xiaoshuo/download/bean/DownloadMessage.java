package com.solvofen.xiaoshuo.download.bean;

/**
 * EventBus payload: the download queue changed (a task was added, or its state changed).
 */
public class DownloadMessage {
}
