package com.solvofen.xiaoshuo.base;

import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber of an answer: it goes to onSuccess. A failed call goes to noNetWork (no connection)
 * or, posted as report_api_error_msg, to onFail; onFinish follows either way, as after the answer.
 */
public abstract class NetSubscription2<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IOException || !NetUtil.isNetWorkAvailable()) {
            noNetWork();
        } else {
            EventBus.getDefault().post(new BaseEvent<>(Event.REPORT_API_ERROR, e.getMessage()));
            onFail(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(String message);

    public abstract void onFinish();

    public abstract void noNetWork();
}
