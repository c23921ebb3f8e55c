// Stand-in for the GDT ad SDK: native ad loader that answers no ad; not the vendor's code.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Loads native (self-rendered) ads for a position. It never has an ad: each
 * {@link #loadData(int)} posts the listener's {@code onNoAD} on the main looper.
 */
public class NativeUnifiedAD {

    private final NativeADUnifiedListener mListener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        mListener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onNoAD(new AdError("没有广告")));
    }
}
