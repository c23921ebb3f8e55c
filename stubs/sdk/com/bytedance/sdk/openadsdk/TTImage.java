// Stand-in for the Pangle (CSJ) ad SDK: an image of a native ad; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/**
 * One image of a native ad. The stand-in never has one.
 */
public class TTImage {

    private String mImageUrl;

    public String getImageUrl() {
        return mImageUrl;
    }
}
