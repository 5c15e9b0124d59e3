// Stand-in for Huawei's ad service: a banner of its ad size whose ad is a plain grey placeholder.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real banner requests the ad unit this id names.
     */
    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports before returning; the real banner answers after a network request.
     */
    public void loadAd(AdParam adParam) {
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adListener.onAdLoaded();
    }

    public void destroy() {
        removeAllViews();
    }
}
