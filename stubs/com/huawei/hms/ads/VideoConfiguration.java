// Stand-in for Huawei's ad service: video settings; the stand-in's ads have no video.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
