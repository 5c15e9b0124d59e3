// Stand-in for Huawei's ad service: a placeholder native ad, its media a plain grey image; the
// stand-in logs its destruction (tag "NativeAd"). dislikeAd is what the ad's own dislike control does.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class NativeAd {
    private final int creativeType;
    private final String title;
    private final String adSource;
    private final String callToAction;
    private DislikeAdListener dislikeAdListener;

    public NativeAd(int creativeType, String title, String adSource, String callToAction) {
        this.creativeType = creativeType;
        this.title = title;
        this.adSource = adSource;
        this.callToAction = callToAction;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Gives the title here; the real ad gives its own description text.
     */
    public String getDescription() {
        return title;
    }

    public Drawable getMediaContent() {
        return new ColorDrawable(Color.GRAY);
    }

    /** The stand-in's ads have no video. */
    public Object getVideoOperator() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    public void dislikeAd() {
        dislikeAdListener.onAdDisliked();
    }

    /**
     * Only logs; the real ad frees its resources.
     */
    public void destroy() {
        Log.i("NativeAd", "destroy " + title);
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
