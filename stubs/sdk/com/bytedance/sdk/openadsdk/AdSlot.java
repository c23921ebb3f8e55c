// Stand-in for the Pangle (CSJ) ad SDK: the description of an ad request; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/**
 * What to load: the slot (code) id and the number of ads. The stand-in loads no display ad, so
 * the settings are not kept.
 */
public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
