/*
 * Robolectric tests for UnityPlayerActivity's non-ad screens and its forwarding of lifecycle and
 * input to UnityPlayer. Each test triggers a Unity-facing call, a dialog button or a controller
 * step. It then checks toasts, dialogs and started intents, or counts UnityPlayer log lines, one
 * per forwarded call. The exits helper turns System.exit into a boolean the test can assert.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.unity3d.player.protocol.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Logout, quit, privacy policy, anti-addiction screens and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameTest {

    /**
     * Counts UnityPlayer log lines exactly equal to call.
     */
    private static long unityCalls(String call) {
        return logCount("UnityPlayer", call);
    }

    @Test
    public void logoutToastsThenFinishesAfterTwoSeconds() {
        UnityPlayerActivity activity = launch();
        activity.Logout();

        assertEquals("数据已清除！即将退出游戏！", ShadowToast.getTextOfLatestToast());
        // At 1900 ms the activity must still run and at 2000 ms it must be finishing, so the delay
        // is two seconds of looper time.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitDialogFromCallAndBackKey() {
        UnityPlayerActivity activity = launch();
        activity.ADShowQuit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
        // The negative button must close the dialog without exiting.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Back must be consumed by the activity rather than injected into Unity, and it must open
        // a new quit dialog.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, unityCalls("injectEvent KeyEvent"));
        AlertDialog backDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(backDialog.isShowing());
        // exits stops at System.exit, so the home intent checked below must be started before the
        // exit call.
        assertTrue(exits(() -> {
            backDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void privacyPolicyScreenShowsThePolicy() {
        UnityPlayerActivity activity = launch();
        activity.ADYinSiZhengCe();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is replayed into a new PrivacyPolicyActivity, whose text view must
        // show the privacy_policy string.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        TextView text = policy.findViewById(R.id.privacy_policy_text);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void minorExitOverlayExitsTheProcess() {
        UnityPlayerActivity activity = launch();
        activity.WeichenNiantuichu();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The minor-exit overlay is taken to be the last child added to the content view.
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertNotNull(overlay.findViewById(R.id.Layout_buttom));
        assertTrue(exits(() -> overlay.findViewById(R.id.exit_btn).performClick()));
    }

    @Test
    public void antiAddictionScreenExitButtonToasts() {
        // FanChenMiActivity is built directly rather than through the launcher intent.
        FanChenMiActivity activity = Robolectric.buildActivity(FanChenMiActivity.class).setup().get();
        activity.findViewById(R.id.exit_btn).performClick();

        assertEquals("退出游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesUnityPlayer() {
        ActivityController<UnityPlayerActivity> controller = launch(null);
        UnityPlayerActivity activity = controller.get();
        controller.pause();
        // One pause from this step. A later resume count of 2 includes the resume setup already
        // made, and BuoyClient's float window must follow pause and resume.
        assertEquals(1, unityCalls("pause"));
        assertFalse(BuoyClient.floatWindowShown);
        controller.resume();
        assertEquals(2, unityCalls("resume"));
        assertTrue(BuoyClient.floatWindowShown);

        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // A lowMemory count of 2 below means onLowMemory and exactly one of these two trim levels
        // are forwarded.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // This constructor makes a multiple-character KeyEvent; with onKeyDown and onKeyUp it
        // gives the three injected KeyEvents.
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "abc", 0, 0));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // One touch fed to both handlers gives the two injected MotionEvents.
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(touch);
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        activity.onUnityPlayerUnloaded();
        // Teardown must forward destroy exactly once.
        controller.pause().stop().destroy();

        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(log -> log.msg.equals("windowFocusChanged true")));
        // The expected orientation comes from a fresh Configuration, matching the one passed in.
        assertEquals(1, unityCalls("configurationChanged " + new Configuration().orientation));
        assertEquals(2, unityCalls("lowMemory"));
        assertEquals(3, unityCalls("injectEvent KeyEvent"));
        assertEquals(2, unityCalls("injectEvent MotionEvent"));
        assertEquals(1, unityCalls("newIntent " + Intent.ACTION_VIEW));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(1, unityCalls("destroy"));
    }

    @Test
    public void multiWindowPausesOnStopAndResumesOnlyWhenTurnedOn() {
        ActivityController<UnityPlayerActivity> controller = launch(null);
        // In multi-window mode, pause must not pause Unity but stop must. restart resumes Unity,
        // so the following resume adds no call and the count stays 2.
        shadowOf(controller.get()).setInMultiWindowMode(true);
        controller.pause();
        assertEquals(0, unityCalls("pause"));
        controller.stop();
        assertEquals(1, unityCalls("pause"));
        controller.restart();
        assertEquals(2, unityCalls("resume"));
        controller.resume();
        assertEquals(2, unityCalls("resume"));

        // A pause outside multi-window followed by a resume inside it must resume Unity again,
        // bringing the count to 3.
        shadowOf(controller.get()).setInMultiWindowMode(false);
        controller.pause();
        shadowOf(controller.get()).setInMultiWindowMode(true);
        controller.resume();
        assertEquals(3, unityCalls("resume"));
    }
}
