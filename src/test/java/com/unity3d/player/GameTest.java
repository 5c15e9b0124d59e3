/*
 * The base for the Robolectric test classes. It resets shared static state before every test,
 * launches UnityPlayerActivity the way the launcher does, and offers helpers for log counts and an
 * exit trap. launch resolves the activity class from the manifest's launcher intent, so a wrong
 * manifest entry fails every test. exits swaps in a SecurityManager that turns System.exit into a
 * result the test can assert.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Intent;

import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

/** Launches the game as Android does, through the manifest's launcher intent, on fresh stand-ins. */
abstract class GameTest {

    @Before
    public void resetStandIns() {
        // These statics outlive a single test. Each test therefore starts with no account, no
        // update, creative type 3, no saved player and an initNum of 0.
        AccountAuthManager.signedInAccount = null;
        AppUpdateClient.availableUpdate = null;
        NativeAdLoader.creativeType = 3;
        PlayersClientImpl.savedPlayerInfo = null;
        UnityPlayerActivity.initNum = 0;
    }

    static ActivityController<UnityPlayerActivity> launch(String unityArguments) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null argument still adds the unity extra, with a null value.
        intent.putExtra("unity", unityArguments);
        try {
            @SuppressWarnings("unchecked")
            Class<UnityPlayerActivity> activity = (Class<UnityPlayerActivity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, so the returned activity
            // is already resumed.
            return Robolectric.buildActivity(activity, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static UnityPlayerActivity launch() {
        return launch(null).get();
    }

    static long logCount(String tag, String message) {
        // Messages must match whole and exactly, so a message with extra text is not counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    static boolean logged(String tag, String message) {
        return logCount(tag, message) > 0;
    }

    /** Runs the action with System.exit refused, and tells whether it asked to end the process. */
    static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission lets the action run normally while the manager is
            // installed.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The previous manager is restored even when the action throws some other exception,
            // which then propagates.
            System.setSecurityManager(previous);
        }
    }
}
