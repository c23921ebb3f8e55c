/*
 * Holds the parsed envelope through plain getters and setters. Subclasses fix T, as BookMixAToc
 * fixes it to a chapter list, and callers read getCode before relying on getData.
 */
package com.solvofen.xiaoshuo.base;

/**
 * The server's answer envelope: code 1 is success, otherwise message says why.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
