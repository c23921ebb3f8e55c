package com.solvofen.xiaoshuo.bean.base;

/**
 * EventBus envelope: a tag that subscribers switch on, and an optional payload.
 */
public class BaseEvent<T> {

    public String mTag;
    public T mData;

    public BaseEvent(String tag, T data) {
        mTag = tag;
        mData = data;
    }
}
