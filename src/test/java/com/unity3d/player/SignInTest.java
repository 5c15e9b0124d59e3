/*
 * Robolectric tests for UnityPlayerActivity's start-up sign-in flow: the game-service init with
 * its anti-addiction callback, silent sign-in, the sign-in screen and its dialogs, player info and
 * the update check. Static fields on HMS classes choose each path. A preset signedInAccount lets
 * silent sign-in succeed, nextInitFailure picks an init error code, and availableUpdate sets what
 * the update check sees. The sign-in screen never really opens; signInScreenAnswers feeds a result
 * back through receiveResult.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

/** Game-service init with anti-addiction, sign-in, players and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends GameTest {

    /**
     * The openId of this shared account is later checked as the saved playerId.
     */
    private static final AuthAccount ACCOUNT = new AuthAccount("open-1", "union-1", "Player One");

    private static void assertSignInScreenStarted(UnityPlayerActivity activity) {
        // peek leaves the request queued. The screen counts as started when that intent has the
        // SIGN_IN action and request code 3000.
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(AccountAuthService.SIGN_IN, started.intent.getAction());
        assertEquals(3000, started.requestCode);
    }

    private static void assertShownAtFourFifths(UnityPlayerActivity activity, Dialog dialog) {
        assertTrue(dialog.isShowing());
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The width is truncated by the int cast; for example, a 1080-pixel display gives 864.
        assertEquals((int) (displayWidth * 0.8), dialog.getWindow().getAttributes().width);
    }

    /** The sign-in screen's part: it answers with its result in the JSON form. */
    private static void signInScreenAnswers(UnityPlayerActivity activity, String json) {
        // get removes the request from the queue, so a later assertSignInScreenStarted sees only a
        // new request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null json sends no data Intent at all, covering the empty-result path.
        Intent result = json == null ? null : new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void initShowsFloatWindowAndSignsInSilently() {
        AccountAuthManager.signedInAccount = ACCOUNT;
        // Cleared first so the assertion shows the launch init turned it on.
        BuoyClient.floatWindowShown = false;
        UnityPlayerActivity activity = launch();

        assertTrue(BuoyClient.floatWindowShown);
        assertSame(ACCOUNT, SignInCenter.get().getAuthAccount());
        // Silent sign-in must create no anti-addiction dialog and start no sign-in screen.
        assertNull(activity.fangChenMiDialog);
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void initFailureShowsDialogAndToast() {
        // Code 7002 and any other code give different toasts. Both must show the dialog, count one
        // init and keep the activity open.
        Object[][] cases = {{7002, "网络异常！请检查网络确认可重新登录后再进行游戏！"}, {12345, "出现异常！请检查网络并重启游戏！"}};
        for (Object[] failure : cases) {
            // initNum is static, so it is reset for each case.
            UnityPlayerActivity.initNum = 0;
            JosAppsClient.nextInitFailure = (int) failure[0];
            UnityPlayerActivity activity = launch();

            assertShownAtFourFifths(activity, activity.fangChenMiDialog);
            assertEquals(failure[1], ShadowToast.getTextOfLatestToast());
            assertEquals(1, UnityPlayerActivity.initNum);
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void initRejectedProtocolFinishesAndBusyServiceRetries() {
        // 7401 must finish the activity without a dialog. 907135003 must fail once and then init
        // again successfully.
        JosAppsClient.nextInitFailure = 7401;
        UnityPlayerActivity rejected = launch();
        assertTrue(rejected.isFinishing());
        assertNull(rejected.fangChenMiDialog);

        // The log is cleared so the counts belong to the second launch only.
        ShadowLog.clear();
        JosAppsClient.nextInitFailure = 907135003;
        UnityPlayerActivity retried = launch();
        assertEquals(1, logCount(UnityPlayerActivity.TAG, "init onFailure"));
        assertEquals(1, logCount(UnityPlayerActivity.TAG, "init onSuccess"));
        assertFalse(retried.isFinishing());
    }

    @Test
    public void antiAddictionExitEndsTheProcess() {
        // initbool starts false, so the final assertion shows onExit set it before asking to exit.
        UnityPlayerActivity.initbool = false;
        launch();

        assertTrue(exits(() -> JosAppsClient.antiAddictionCallback.onExit()));
        assertTrue(UnityPlayerActivity.initbool);
    }

    @Test
    public void withoutAccountSignInScreenIsStarted() {
        UnityPlayerActivity activity = launch();

        assertTrue(activity.fangChenMiDialog.isShowing());
        assertSignInScreenStarted(activity);
    }

    @Test
    public void signInScreenSuccessDismissesDialog() {
        UnityPlayerActivity activity = launch();
        // With the account set before the answer, the player fetch can succeed, so no further init
        // runs and onSuccess stays at 1.
        AccountAuthManager.signedInAccount = ACCOUNT;
        signInScreenAnswers(activity, "{\"statusCode\":0,\"account\":{\"openId\":\"open-1\"}}");

        assertFalse(activity.fangChenMiDialog.isShowing());
        assertEquals(1, logCount(UnityPlayerActivity.TAG, "init onSuccess"));
    }

    @Test
    public void signInScreenFailureOffersExitOrRetry() {
        UnityPlayerActivity activity = launch();
        // Status 2012 must close the anti-addiction dialog and show VerifiedInfo. ok closes it and
        // starts the sign-in screen again.
        signInScreenAnswers(activity, "{\"statusCode\":2012}");

        assertFalse(activity.fangChenMiDialog.isShowing());
        assertShownAtFourFifths(activity, activity.verifiedInfoDialog);
        activity.verifiedInfoDialog.findViewById(R.id.ok).performClick();
        assertFalse(activity.verifiedInfoDialog.isShowing());
        assertSignInScreenStarted(activity);

        // Failing again brings the dialog back; its exit button must finish the activity.
        signInScreenAnswers(activity, "{\"statusCode\":2012}");
        activity.verifiedInfoDialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInScreenWithoutUsableResultIsIgnored() {
        // A missing, empty or non-JSON result must change nothing: the dialog stays up, no
        // VerifiedInfo is created and the activity keeps running.
        for (String json : new String[] {null, "", "not json"}) {
            UnityPlayerActivity activity = launch();
            signInScreenAnswers(activity, json);

            assertTrue(activity.fangChenMiDialog.isShowing());
            assertNull(activity.verifiedInfoDialog);
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void playerFetchFailureInitsAgain() {
        UnityPlayerActivity activity = launch();
        // No account is set, so after status 0 the player fetch fails and init runs again, giving
        // two onSuccess logs.
        signInScreenAnswers(activity, "{\"statusCode\":0}");
        assertEquals(2, logCount(UnityPlayerActivity.TAG, "init onSuccess"));

        // Dismissed first so the assertion shows that the extra init from getCurrentPlayer shows
        // it again.
        activity.fangChenMiDialog.dismiss();
        activity.getCurrentPlayer();
        assertEquals(3, logCount(UnityPlayerActivity.TAG, "init onSuccess"));
        assertTrue(activity.fangChenMiDialog.isShowing());
    }

    @Test
    public void savePlayerInfoSendsOnlyOnceAPlayerIsKnown() {
        // Without an account no player is known, so nothing may be saved.
        launch().savePlayerInfo();
        assertNull(PlayersClientImpl.savedPlayerInfo);

        AccountAuthManager.signedInAccount = ACCOUNT;
        launch().savePlayerInfo();
        AppPlayerInfo saved = PlayersClientImpl.savedPlayerInfo;
        // The saved fields are fixed values plus the account's openId.
        assertEquals("20", saved.area);
        assertEquals("level 56", saved.rank);
        assertEquals("hunter", saved.role);
        assertEquals("Red Cliff II", saved.sociaty);
        assertEquals("open-1", saved.playerId);
    }

    @Test
    public void signInNewWayStartsSignInScreen() {
        AccountAuthManager.signedInAccount = ACCOUNT;
        UnityPlayerActivity activity = launch();

        activity.signInNewWay();
        assertSignInScreenStarted(activity);
    }

    @Test
    public void updateDialogOnlyForUpgradeInfo() {
        ApkUpgradeInfo upgrade = new ApkUpgradeInfo();
        // Each case launches a new activity with availableUpdate already set. Only an
        // ApkUpgradeInfo may lead to showUpdateDialog; null and any other Serializable must not.
        for (Serializable update : new Serializable[] {null, "no upgrade", upgrade}) {
            AppUpdateClient.availableUpdate = update;
            launch();
            // The expected log always names upgrade, so for the first two cases this checks that
            // the line is absent.
            assertEquals(update == upgrade, logged("AppUpdateClient", "showUpdateDialog " + upgrade));
        }
    }
}
