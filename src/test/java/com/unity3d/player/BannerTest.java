/*
 * A Robolectric test of the banner that UnityPlayerActivity adds from its timer. It waits for
 * bannerAdLayout to appear and checks the sizes of the container and its BannerView. It then calls
 * the private bannerShow by reflection to check that a refresh swaps in a new container under the
 * same parent.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hms.ads.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The banner, refreshed by the activity's timer; alone in its class, so no older activity's timer runs. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends GameTest {

    @Test
    public void bannerShowsAfterOneSecondAndRefreshReplacesIt() throws InterruptedException {
        UnityPlayerActivity activity = launch();
        // The timer runs on real time, so the loop sleeps 50 ms and idles the looper until
        // bannerAdLayout is set or 3000 ms pass. If the banner never appears, the next lines fail
        // with NullPointerException.
        for (int waited = 0; activity.bannerAdLayout == null && waited < 3000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LinearLayout container = activity.bannerAdLayout;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(1080, params.width);
        assertEquals(130, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER, params.gravity);
        BannerView banner = (BannerView) container.getChildAt(0);
        assertEquals(360, banner.getLayoutParams().width);
        assertEquals(57, banner.getLayoutParams().height);
        assertEquals(1, banner.getChildCount());

        // The parent is saved before the refresh so the new container can be shown to take the old
        // one's place.
        ViewGroup content = (ViewGroup) container.getParent();
        // A refresh must empty and detach the old container and clear the old banner. It must then
        // add a new container, holding a new BannerView, to the same parent.
        ReflectionHelpers.callInstanceMethod(activity, "bannerShow");
        assertEquals(0, container.getChildCount());
        assertNull(banner.getParent());
        assertEquals(0, banner.getChildCount());
        assertTrue(activity.bannerAdLayout.getChildAt(0) instanceof BannerView);
        assertNull(container.getParent());
        assertSame(content, activity.bannerAdLayout.getParent());
    }
}
