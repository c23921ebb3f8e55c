// Stand-in for the GDT ad SDK: video options of a native ad; not the vendor's code.
package com.qq.e.ads.cfg;

/**
 * How a native video ad plays. The stand-in plays none, so the options are not kept.
 */
public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
