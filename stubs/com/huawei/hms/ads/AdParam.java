// Stand-in for Huawei's ad service: an ad request; the stand-in's requests carry nothing.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
