package com.solvofen.xiaoshuo.base;

/**
 * Subscriber of an enveloped answer: every answer goes to onSuccess whatever its code (the caller
 * reads the code and message); a failed call is handled as in NetSubscription2.
 */
public abstract class NetSubscription<T extends BaseResponse> extends NetSubscription2<T> {
}
