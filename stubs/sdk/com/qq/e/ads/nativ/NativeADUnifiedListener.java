// Stand-in for the GDT ad SDK: load callbacks of NativeUnifiedAD; not the vendor's code.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Result of {@link NativeUnifiedAD#loadData(int)}.
 */
public interface NativeADUnifiedListener {

    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
