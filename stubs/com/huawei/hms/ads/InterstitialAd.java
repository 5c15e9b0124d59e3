// Stand-in for Huawei's ad service: an interstitial placeholder ad that loads unless a test has
// set the next failure code; showing it opens it.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    /** The error code the next load fails with; 0: it loads. Only a test sets it. */
    public static int nextLoadFailure;

    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ad id is dropped here; the real ad loads the ad unit it names.
     */
    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports before returning; the real ad reports after a network request.
     */
    public void loadAd(AdParam adParam) {
        int failure = nextLoadFailure;
        nextLoadFailure = 0;
        loaded = failure == 0;
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailed(failure);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        adListener.onAdOpened();
    }
}
