// Stand-in for Huawei's ad service: told when the user dislikes a native ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
