// Stand-in for the GDT ad SDK: the error an ad request answers with; not the vendor's code.
package com.qq.e.comm.util;

/**
 * An ad error: its message.
 */
public class AdError {

    private final String mErrorMsg;

    public AdError(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
