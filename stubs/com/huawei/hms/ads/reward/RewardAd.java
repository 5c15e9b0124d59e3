// Stand-in for Huawei's ad service: a rewarded placeholder ad that loads unless a test has set the
// next failure code; shown, it opens, rewards and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    /** The error code the next load fails with; 0: it loads. Only a test sets it. */
    public static int nextLoadFailure;

    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        int failure = nextLoadFailure;
        nextLoadFailure = 0;
        loaded = failure == 0;
        if (loaded) {
            listener.onRewardedLoaded();
        } else {
            listener.onRewardAdFailedToLoad(failure);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Rewards every show at once; the real ad rewards only once the user has watched enough.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
