/*
 * Turns a loaded NativeAd into a NativeView laid out for one creative-type group. Each public
 * method only picks a layout resource and passes it to createAdView. createAdView inflates that
 * layout, hands the ad and the view to UnityPlayerActivity.initNativeView, and returns the view.
 * The caller must attach the returned view itself.
 */
package com.unity3d.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * Builds the native ad view for each creative-type group: inflates its layout and registers and
 * fills the ad through UnityPlayerActivity.initNativeView.
 */
public class NativeViewFactory {

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.native_image_only);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.native_medium);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.native_app_download);
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.native_small_image);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.native_three_images);
    }

    private static View createAdView(NativeAd nativeAd, ViewGroup parent, int layout) {
        // Inflating with attachToRoot false gives the view LayoutParams from parent without adding
        // it to parent. The cast requires each layout's root to be a NativeView; otherwise it
        // throws ClassCastException.
        NativeView nativeView = (NativeView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        UnityPlayerActivity.initNativeView(nativeAd, nativeView);
        return nativeView;
    }
}
