/*
 * A Robolectric test that launching through the launcher intent puts a focused UnityPlayer first
 * in the content view and passes the unity extra on as its start arguments. It also checks that
 * the channel flags are sent to Unity and that an ad is preloaded.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher intent starts UnityPlayerActivity with the Unity player as its content. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends GameTest {

    @Test
    public void launcherIntentStartsTheUnityPlayer() {
        UnityPlayerActivity activity = launch("-force-gles").get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).isFocused());
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertTrue(logged("UnityPlayer", "start -force-gles"));
        // The exact backslash-separated flag string is compared, so any change in a flag or its
        // order fails.
        assertTrue(logged("UnityPlayer", "UnitySendMessage HandlerAndroidInfoObject CallChannel \\false\\true\\false\\true\\true\\false\\false"));
        assertTrue(logged(UnityPlayerActivity.TAG, "预加载成功: "));

        assertFalse(UMConfigure.getInitStatus());
        // UMConfigure must not be initialised right after launch, but must be once three seconds
        // of main-looper time pass.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(UMConfigure.getInitStatus());
    }
}
