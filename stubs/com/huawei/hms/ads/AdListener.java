// Stand-in for Huawei's ad service: what an ad reports; each callback does nothing unless overridden.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeave() {
    }

    public void onAdClosed() {
    }
}
