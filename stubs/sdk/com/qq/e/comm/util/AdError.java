// Stand-in for the GDT ad SDK: the error an ad request answers with; not the vendor's code.
package com.qq.e.comm.util;

/**
 * An ad error: a code and a message.
 */
public class AdError {

    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
