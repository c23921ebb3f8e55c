// Stand-in for the Pangle (CSJ) ad SDK: an image of a native ad; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/**
 * One image of a native ad.
 */
public class TTImage {

    private final String mImageUrl;

    public TTImage(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
