// Stand-in for Huawei's ad service: the reward a watched rewarded ad earns.
package com.huawei.hms.ads.reward;

public class Reward {
}
