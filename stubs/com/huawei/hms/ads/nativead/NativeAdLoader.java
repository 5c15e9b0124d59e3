// Stand-in for Huawei's ad service: loads a placeholder native ad of the set creative type, unless
// a test has set the next failure code. Like a network load, it answers later on the main thread.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    /** The error code the next load fails with; 0: it loads. Only a test sets it. */
    public static int nextLoadFailure;
    /** The creative type of the ads loaded. Only a test sets it. */
    public static int creativeType = 3;

    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        int failure = nextLoadFailure;
        nextLoadFailure = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != 0) {
                builder.adListener.onAdFailed(failure);
            } else {
                builder.loadedListener.onNativeAdLoaded(new NativeAd(creativeType, "广告", "Stand-in", "查看"));
            }
        });
    }

    public static class Builder {
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        /**
         * The ad id is ignored here; the real loader requests that ad unit.
         */
        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Ignored here; the real loader applies these options to its requests.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
