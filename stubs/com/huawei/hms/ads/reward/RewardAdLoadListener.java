// Stand-in for Huawei's ad service: what a rewarded ad's load reports.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardedLoaded();

    void onRewardAdFailedToLoad(int errorCode);
}
