// Stand-in for the Pangle (CSJ) ad SDK: constants; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/**
 * Ad constants.
 */
public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;

    int IMAGE_MODE_VIDEO = 5;
}
