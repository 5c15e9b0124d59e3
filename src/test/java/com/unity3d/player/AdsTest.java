/*
 * Robolectric tests that drive UnityPlayerActivity's Unity-facing ad calls. They check the effects
 * through log counts, the views placed in adFrameLayout and frameLayout, and shared static fields.
 * Each test launches a fresh activity through GameTest, picks a path by setting a static failure
 * counter or creative type on an HMS ad class, then makes the call. Ads reach the view tree
 * through queued main-thread work, so shownNativeView idles the main looper before reading
 * adFrameLayout.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.RewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

/** Interstitial, native, interval, rewarded and countdown ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTest {

    /**
     * Log assertions use the activity's own tag, so only its messages are counted.
     */
    private static final String TAG = UnityPlayerActivity.TAG;

    /**
     * Runs every queued main-looper task first, then returns adFrameLayout's first child. It
     * returns null if the layout is empty and throws ClassCastException if that child is not a
     * NativeView.
     */
    private static NativeView shownNativeView(UnityPlayerActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (NativeView) activity.adFrameLayout.getChildAt(0);
    }

    @Test
    public void interstitialCallsLoadThenShowOncePerFiveSeconds() {
        // The three interstitial entry points are checked alike. Each is called twice in a row, so
        // the second call falls inside the five seconds and must neither load nor show.
        Consumer<UnityPlayerActivity>[] calls = new Consumer[] {
                (Consumer<UnityPlayerActivity>) UnityPlayerActivity::ADShowSceneNative,
                (Consumer<UnityPlayerActivity>) UnityPlayerActivity::ADShowTable,
                (Consumer<UnityPlayerActivity>) UnityPlayerActivity::ADShowPop};
        for (Consumer<UnityPlayerActivity> call : calls) {
            UnityPlayerActivity activity = launch();
            // limit is static and survives from earlier launches, so it is cleared before the
            // first call must set it to "1".
            UnityPlayerActivity.limit = null;
            // Clearing the log makes the two counts below belong to this entry point alone.
            ShadowLog.clear();
            call.accept(activity);
            call.accept(activity);

            assertEquals("1", UnityPlayerActivity.limit);
            assertEquals(1, logCount(TAG, "进入插屏加载"));
            assertEquals(1, logCount(TAG, "插屏展示成功"));
        }
    }

    @Test
    public void failedInterstitialOpensNativeAd() {
        UnityPlayerActivity activity = launch();
        // A nextLoadFailure of 3 selects the failing interstitial path. No show may be logged, and
        // a native ad must fill adFrameLayout instead.
        InterstitialAd.nextLoadFailure = 3;
        activity.ADShowPop();

        assertFalse(logged(TAG, "插屏展示成功"));
        assertEquals("广告", ((TextView) shownNativeView(activity).getTitleView()).getText().toString());
    }

    @Test
    public void nativeAdShowsOverlayThatClosesAndDislikes() {
        UnityPlayerActivity activity = launch();
        activity.ADShowNative();

        // ADShowNative must size frameLayout to a centred 1280 by 720 box.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.frameLayout.getLayoutParams();
        assertEquals(1280, params.width);
        assertEquals(720, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        NativeView view = shownNativeView(activity);
        assertEquals("查看", ((Button) view.getCallToActionView()).getText().toString());

        // Disliking must remove the ad view from adFrameLayout at once, with no looper idle
        // needed.
        view.getNativeAd().dislikeAd();
        assertEquals(0, activity.adFrameLayout.getChildCount());

        // The first overlay is kept so the next show can be checked to detach it. isClick is set
        // to true before every further show.
        FrameLayout first = activity.frameLayout;
        activity.isClick = true;
        activity.ADShowNative();
        assertNull(first.getParent());
        // Clicking close_btn must destroy the ad, empty adFrameLayout and detach frameLayout.
        shownNativeView(activity).findViewById(R.id.close_btn).performClick();
        assertTrue(logged("NativeAd", "destroy 广告"));
        assertEquals(0, activity.adFrameLayout.getChildCount());
        assertNull(activity.frameLayout.getParent());

        // With native loads failing, frameLayout must stay detached even after the queued work
        // runs.
        NativeAdLoader.nextLoadFailure = 3;
        activity.isClick = true;
        activity.ADShowNative();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.frameLayout.getParent());
    }

    @Test
    public void nativeAdLayoutFollowsCreativeType() {
        // Each row pairs a creative type with the media-view height its layout must give. 3 and 6
        // expect 240, but 103 and 106 expect 160. 7 and 107 share 80, 8 and 108 share 120, and 2
        // and 102 expect 0.
        int[][] mediaHeightByType = {{2, 0}, {102, 0}, {3, 240}, {6, 240}, {103, 160}, {106, 160},
                {7, 80}, {107, 80}, {8, 120}, {108, 120}};
        UnityPlayerActivity activity = launch();
        for (int[] typeAndHeight : mediaHeightByType) {
            NativeAdLoader.creativeType = typeAndHeight[0];
            activity.isClick = true;
            activity.ADShowNative();
            assertEquals(typeAndHeight[1], shownNativeView(activity).getMediaView().getLayoutParams().height);
        }
        // Type 4 is in no row. It must add no ad view, while adFrameLayout stays a child of
        // frameLayout.
        NativeAdLoader.creativeType = 4;
        activity.isClick = true;
        activity.ADShowNative();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.adFrameLayout.getChildCount());
        assertSame(activity.frameLayout, activity.adFrameLayout.getParent());
    }

    @Test
    public void nativeViewShowsItsAdOrHidesMissingParts() {
        // Views are built outside any activity. parent only supplies a context and layout params
        // and gets no children, because createAdView does not attach.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        NativeAd full = new NativeAd(3, "Title", "Source", "Install");
        // bare has no source or call-to-action text, so on its medium view those two views must be
        // INVISIBLE.
        NativeAd bare = new NativeAd(3, "Title", null, null);
        for (View view : new View[] {NativeViewFactory.createImageOnlyAdView(full, parent),
                NativeViewFactory.createMediumAdView(full, parent), NativeViewFactory.createAppDownloadButtonAdView(full, parent),
                NativeViewFactory.createSmallImageAdView(full, parent), NativeViewFactory.createThreeImagesAdView(full, parent)}) {
            assertEquals("Title", ((TextView) view.findViewById(R.id.ad_title)).getText().toString());
            assertEquals("Source", ((TextView) view.findViewById(R.id.ad_source)).getText().toString());
            assertEquals("Install", ((Button) view.findViewById(R.id.ad_call_to_action)).getText().toString());
            assertSame(full, ((NativeView) view).getNativeAd());
        }
        View view = NativeViewFactory.createMediumAdView(bare, parent);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_source).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_call_to_action).getVisibility());
    }

    @Test
    public void resumeDiscardsNativeAd() {
        // The controller is kept so the same activity can be paused and resumed after the ad is
        // shown.
        ActivityController<UnityPlayerActivity> controller = launch(null);
        controller.get().ADShowNative();
        shadowOf(Looper.getMainLooper()).idle();
        // A pause then resume must destroy the shown native ad and empty adFrameLayout.
        controller.pause().resume();

        assertTrue(logged("NativeAd", "destroy 广告"));
        assertEquals(0, controller.get().adFrameLayout.getChildCount());
    }

    @Test
    public void intervalAdNeedsMoreThanFifteenSecondsSinceTheLast() {
        UnityPlayerActivity activity = launch();
        // Example for the first wait: at second 45 it is (80 - 45) % 60 = 35, landing on second
        // 20; at second 20 it is 0.
        long second = ShadowSystem.currentTimeMillis() / 1000 % 60;
        // At second 20, 30, 36, 50, 52, then 2 and 8 of the next minute, against the last ad's second.
        int[] waits = {(int) ((80 - second) % 60), 10, 6, 14, 2, 10, 6};
        // The gaps since the last shown ad are 10, 16, 14, 16, 10 and 16 seconds. The last of
        // these wraps: second 52 to second 2 is 10. Only the 16-second gaps add a load, at the
        // 3rd, 5th and 7th calls.
        long[] adsAfter = {1, 1, 2, 2, 3, 3, 4};
        for (int i = 0; i < waits.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(waits[i]));
            // Idling lets the queued native-ad load log its line before it is counted.
            activity.ShowCpJianGeAD();
            shadowOf(Looper.getMainLooper()).idle();
            // The message carries the call index, so a failure names the step.
            assertEquals("call " + i, adsAfter[i], logCount(TAG, "onNativeAdLoaded: "));
        }
    }

    @Test
    public void rewardedAdRestartsTheGameOnlyForADRestart() {
        UnityPlayerActivity activity = launch();
        // Any reward name other than ADRestart must not send ADRestart to GameUI.
        activity.ADShowAward("Coins");
        assertFalse(logged("UnityPlayer", "UnitySendMessage GameUI ADRestart "));

        activity.ADShowAward("ADRestart");
        assertTrue(logged("UnityPlayer", "UnitySendMessage GameUI ADRestart "));
        // Three successful preloads match one at launch plus one after each of the two shows.
        assertEquals(3, logCount(TAG, "预加载成功: "));
    }

    @Test
    public void rewardedAdNotLoadedToastsAndReloads() {
        // The failure is set before launch, so the launch preload is already affected.
        RewardAd.nextLoadFailure = 3;
        UnityPlayerActivity activity = launch();
        activity.ADShowAward("ADRestart");

        assertEquals("暂无广告！", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("UnityPlayer", "UnitySendMessage GameUI ADRestart "));
        // Only one preload may succeed, from the reload after the failed show.
        assertEquals(1, logCount(TAG, "预加载成功: "));
    }

    @Test
    public void countDownSetsLimit() {
        UnityPlayerActivity activity = launch();
        // Cleared because limit is static and may still hold "1" from an earlier test.
        UnityPlayerActivity.limit = null;
        activity.ADCountDown();

        assertEquals("1", UnityPlayerActivity.limit);
        assertTrue(logged("zzzz", "ADCountDown"));
    }
}
