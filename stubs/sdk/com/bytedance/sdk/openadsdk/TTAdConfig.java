// Stand-in for the Pangle (CSJ) ad SDK: the SDK's start settings; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/**
 * The app id and name given to {@link TTAdSdk#init}. The stand-in needs neither, so they are
 * not kept.
 */
public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
