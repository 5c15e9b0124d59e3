/*
 * Hosts the Unity player as the app's Activity and connects it to Huawei Mobile Services for game
 * init, anti-addiction, sign-in, the buoy float window, update checks and ads, plus Umeng
 * analytics. onCreate starts everything in order: the Unity view, a delayed Umeng setup, HMS init
 * (success leads to silent sign-in; failure leads to one of two blocking dialogs and interactive
 * sign-in through onActivityResult), an update check, ad preloading and a repeating banner timer.
 * Most ad-showing methods run on the UI thread behind the shared isClick flag, which ChangeisClick
 * sets back five seconds later. Interstitial, native-overlay and rewarded ads chain through
 * listener callbacks, and a failed interstitial falls back to a native overlay. Lifecycle and
 * input callbacks are forwarded to mUnityPlayer, with pause and resume points chosen by
 * multi-window support.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.protocol.PrivacyPolicyActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Implements IUnityPlayerLifecycleEvents so the UnityPlayer built in onCreate can report unload
 * and quit back through onUnityPlayerUnloaded and onUnityPlayerQuitted.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {

    /**
     * Created in onCreate with this activity as both context and lifecycle listener. Every
     * lifecycle, memory, focus and input override below forwards to it, so it must exist before
     * any of them runs.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Static flags, so one value is shared by every instance of the activity. This class declares
     * them but never assigns them.
     */
    public static boolean isAdult = false;
    public static boolean isRealName = false;
    public static boolean isGameStart = false;
    public static boolean isLogin = false;
    /**
     * Umeng app key and channel, passed to UMConfigure.init by the delayed task in onCreate. The
     * private UmKey further down differs only in case and is a separate field.
     */
    public static String Umkey = "YOUR_UMENG_APP_KEY";
    public static String QuDao = "huawei";

    /**
     * Written by ADShowAward and read in the reward callback of rewardAdShow. The value
     * "ADRestart" makes a granted reward send ADRestart to the GameUI object in Unity.
     */
    public static String Vindex;

    public PlayersClient client;

    public boolean OnClient = false;
    public boolean IsChild = false;

    public ApkUpgradeInfo apkUpgradeInfo;

    private long versionCode;
    private long currentVersionCode;
    public final int UPD_DEFAULT_VALUE = -10000;

    /**
     * Set to this in onCreate so anonymous Runnables, timers and listeners can reach the activity
     * as act. It is assigned before init, loadRewardAd and time run, and all of them read it.
     */
    public UnityPlayerActivity act;

    /**
     * Request code for the interactive HUAWEI ID sign-in activity. onActivityResult handles only
     * results that carry this code.
     */
    private static final int SIGN_IN_INTENT = 3000;
    /**
     * Filled by getCurrentPlayer on success. savePlayerInfo does nothing while it is empty.
     */
    private String playerId;
    /**
     * Becomes true only after JosAppsClient.init succeeds. showFloatWindowNewWay checks it before
     * showing the buoy.
     */
    private boolean hasInit = false;
    /**
     * Static, so the current banner outlives any one activity instance. bannerShow destroys the
     * old banner before replacing it on each refresh.
     */
    private static BannerView bannerView;
    /**
     * Container that bannerShow adds over the Unity view. A fresh one replaces it on every
     * refresh.
     */
    LinearLayout bannerAdLayout;
    private InterstitialAd interstitialAd;
    private RewardAd rewardAd;
    private final String Rewarded_ID = "YOUR_REWARDED_AD_ID";
    private final String Banner_ID = "YOUR_BANNER_AD_ID";
    private final String Native_ID = "YOUR_NATIVE_AD_ID";
    private final String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";
    public final static boolean TestPackage = false;
    /**
     * Set to true just before the process ends from the anti-addiction exit callback in init.
     */
    public static boolean initbool = false;
    /**
     * Gate for the throttled ad methods: true means an ad may be requested. Those methods clear
     * it, and ChangeisClick restores it 5000 ms later.
     */
    public boolean isClick = true;
    /**
     * Set to "1" by ADCountDown and the four isClick-gated ad methods. It is not read in this
     * class.
     */
    public static String limit;
    public static String transactionId;
    public static final String AD_ID = "YOUR_AD_ID";
    public static String TAG = "zzzzzz";
    private static String UmKey = "YOUR_UMENG_APP_KEY";
    /**
     * Set to 1 when init fails with the network error code or with an unlisted error code.
     */
    public static int initNum = 0;
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    private boolean isCheckPrivacy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because requesting a window feature after content is set
        // throws. That is why it comes ahead of attaching the UnityPlayer.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Gives subclasses a hook to rewrite the Unity command line. The result is written back
        // into the intent's "unity" extra before UnityPlayer is created.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        // Gives the player view focus so key events are delivered to it.
        mUnityPlayer.requestFocus();


        act = this;

        // Umeng setup is posted to a main-thread Handler and runs 3000 ms after onCreate instead
        // of inline.
        int delayTime = 3000;  //你的倒计时时间
        Handler handler = new Handler();

        Runnable myRun = new Runnable() {
            @Override
            public void run() {
                UMConfigure.init(act, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);


            }
        };
        handler.postDelayed(myRun, delayTime);


        // The display-cutout mode exists only from API 28 (P). SHORT_EDGES lets the window draw
        // into the cutout area on the short edges in both orientations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }

        // Starts the HMS chain asynchronously: init leads to sign-in on success, or to dialogs and
        // interactive sign-in on failure. The steps below do not wait for it.
        init();
        checkUpdate();

        // The interstitial is created only once, here. loadInterstitialAd reuses it for every
        // request and attaches adListener before each load.
        interstitialAd = new InterstitialAd(act);
        interstitialAd.setAdId(Interstitial_ID);

        // Preloads a rewarded ad so ADShowAward can show one without waiting for a load.
        loadRewardAd();
        // At startup isClick is already true, so this first timer just sets it to true again after
        // 5000 ms.
        ChangeisClick();
        // Starts the repeating banner refresh, so the first banner appears about one second after
        // onCreate.
        time();


        // Sends a backslash-separated flag string to the CallChannel method of the Unity object
        // HandlerAndroidInfoObject.
        UnityPlayer.UnitySendMessage("HandlerAndroidInfoObject", "CallChannel", "\\false\\true\\false\\true\\true\\false\\false");


    }

    /**
     * Kept so onDestroy can cancel the repeating banner task. time assigns it.
     */
    private Timer bannerTimer;

    /**
     * Banner refresh: the first run is at 1000 ms, then every 15000 ms. Timer fires on its own
     * thread, so bannerShow is moved onto the UI thread to touch views. onDestroy cancels it.
     */
    public void time() {

        Timer timer_update = new Timer();
        bannerTimer = timer_update;
        TimerTask bannerTask = new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerShow();
                    }
                });
            }
        };
        timer_update.schedule(bannerTask, 1000, 15000); //1000 后，每隔15000 毫秒运行一次
    }

    /**
     * Turns the ad gate back on: after 5000 ms it sets isClick to true on the UI thread. Each call
     * starts its own one-shot Timer, so calls made in quick succession each schedule their own
     * reset.
     */
    public void ChangeisClick() {
        Timer timer_update = new Timer();
        TimerTask rearmTask = new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = true;
                    }
                });
            }
        };
        timer_update.schedule(rearmTask, 5000); //5000 毫秒后运行一次

    }

    /**
     * Records limit and posts an empty Runnable to the UI thread. No ad is requested.
     */
    public void ADCountDown() {
        limit = "1";
        Log.e("zzzz", "ADCountDown");
        act.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Throttled interstitial request. isClick is checked and cleared in the same UI-thread
     * Runnable, so once one call passes, later calls see false until ChangeisClick's timer sets it
     * back 5 s later. Example: calls at 0 s and 3 s give one interstitial request, and a third
     * call at 6 s gives another.
     */
    public void ADShowSceneNative() {
        limit = "1";
        Log.e("zzzz", "ADShowSceneNative");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if (isClick) {
                    isClick = false;
                    ChangeisClick();
                    loadInterstitialAd();
                }
            }
        });
    }

    /**
     * Same isClick gate and interstitial path as ADShowSceneNative.
     */
    public void ADShowTable() {
        limit = "1";
        Log.e("zzzz", "ADShowTable");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if (isClick) {
                    isClick = false;
                    ChangeisClick();
                    loadInterstitialAd();
                }
            }
        });
    }

    /**
     * Same isClick gate and interstitial path as ADShowSceneNative.
     */
    public void ADShowPop() {
        limit = "1";
        Log.e("zzzz", "ADShowPop");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if (isClick) {
                    isClick = false;
                    ChangeisClick();
                    loadInterstitialAd();
                }
            }
        });
    }

    /**
     * Same isClick gate, but it requests a native-ad overlay through loadAd instead of an
     * interstitial.
     */
    public void ADShowNative() {
        limit = "1";
        Log.e("zzzz", "ADShowNative");
        act.runOnUiThread(new Runnable() {
            public void run() {
                if (isClick) {
                    isClick = false;
                    ChangeisClick();
                    loadAd();
                }
            }
        });
    }

    /**
     * Not gated by isClick. The index is stored before the hop to the UI thread so the reward
     * callback can read it. If no ad is loaded, rewardAdShow shows a toast and starts a load.
     */
    public void ADShowAward(String index) {
        Vindex = index;
        Log.e("zzzz", "ADShowAward");

        act.runOnUiThread(new Runnable() {
            public void run() {
                rewardAdShow();
            }
        });
    }

    /**
     * Shows a long toast, then finishes the activity 2000 ms later through a Handler bound to the
     * calling thread's Looper.
     */
    public void Logout() {
        Toast.makeText(act, "数据已清除！即将退出游戏！", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * Exit confirmation dialog. The positive button opens the home screen and then ends the
     * process with System.exit(0); the negative button only cancels. The back key in onKeyDown
     * builds the same dialog.
     */
    public void ADShowQuit() {
        new AlertDialog.Builder(UnityPlayerActivity.this).setTitle("退出")
                .setMessage("确定退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(home);
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Opens PrivacyPolicyActivity on top of this activity.
     */
    public void ADYinSiZhengCe() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Returns only the seconds-of-minute field (0 to 59) of the timestamp, formatted in the
     * default time zone, so hours and minutes are dropped. Example: a time of 12:34:56 gives 56. A
     * parse failure is printed and 0 is returned.
     */
    public long GetTimes(long nowtime)
    {
        long times = 0;
        Date date = new Date(nowtime); //时间戳格式转换
        String secondsPattern = "ss";//秒
        try {
            String secondsText=new SimpleDateFormat(secondsPattern, Locale.CHINA).format(date);
            times = Integer.parseInt(secondsText);
        }catch(Exception e){
            e.printStackTrace();
        }
        return times;
    }
    /**
     * Millisecond timestamps compared by ShowCpJianGeAD. LastTime changes only when a native ad is
     * actually requested.
     */
    public long CurrentTime=0;
    public long LastTime=0;
    /**
     * Throttles native-ad requests by seconds within the minute. The gap is the current seconds
     * minus the last seconds, with 60 added when the result is not positive, and loadAd runs only
     * when the gap exceeds 15. Example: last at :50 and now at :10 gives -40, which becomes 20, so
     * an ad loads. Now at :58 gives 8, so nothing happens. Calls exactly one minute apart give 0,
     * which becomes 60, so they load.
     */
    public void ShowCpJianGeAD(){
        // CurrentTime is captured on the calling thread and read later inside the UI-thread
        // Runnable.
        CurrentTime = System.currentTimeMillis();
        act.runOnUiThread(new Runnable() {
            public void run() {
                long current = GetTimes(CurrentTime);
                long last = GetTimes(LastTime);
                long gap = current - last;
                if (gap > 0){
                    if (gap > 15){
                        Log.e("zzz", "====1111===="+gap);
                        LastTime = CurrentTime;
                        loadAd();
                    }else {
                        Log.e("zzz", "====3333===="+gap);
                    }
                }else {
                    // A zero or negative gap means the seconds counter wrapped past :59 or matched
                    // the last value, so 60 is added before comparing.
                    gap = (current+60) - last;
                    if (gap > 15){
                        Log.e("zzz", "====2222===="+gap);
                        LastTime = CurrentTime;
                        loadAd();
                    }else {
                        Log.e("zzz", "====4444===="+gap);
                    }
                }
            }
        });

    }

    /**
     * Initialises the HMS game service with the default game auth parameters and an anti-addiction
     * callback. Success shows the buoy float window and starts silent sign-in. Failures are sorted
     * by ApiException status code; any other exception is only logged.
     */
    public void init() {
        AccountAuthParams mparams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(this);
        ResourceLoaderUtil.setmContext(this);
        josAppsClient.init(new AppParams(mparams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                initbool = true;
                System.exit(0);
                finish();
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hasInit = true;
                Games.getBuoyClient(UnityPlayerActivity.this).showFloatWindow();
                UnityPlayerActivity.this.signIn();
                Log.e(TAG, "init onSuccess");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "init onFailure");
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int errorCode = apiException.getStatusCode();
                    // 7401 is logged as a rejected protocol, and the activity finishes.
                    if (errorCode == 7401) {
                        Log.i(TAG, "has reject the protocol");
                        finish();
                    } else if (errorCode == 7002) {
                        Log.i(TAG, "Network error");
                        showFangChenMi();
                        Toast.makeText(act, "网络异常！请检查网络确认可重新登录后再进行游戏！",
                                Toast.LENGTH_LONG).show();
                        initNum = 1;
                    } else if (errorCode == 907135003) {
                        init();
                    } else {
                        showFangChenMi();
                        Log.e(TAG, "onFailure: " + errorCode);
                        Toast.makeText(act, "出现异常！请检查网络并重启游戏！",
                                Toast.LENGTH_LONG).show();
                        initNum = 1;
                    }
                }
            }
        });
    }

    /**
     * Tries silent sign-in first. On success it requests the game player and the current player,
     * records the account in SignInCenter, and dismisses either blocking dialog. On an
     * ApiException failure it shows the FangChenMi dialog and launches the interactive sign-in
     * activity; that result comes back through onActivityResult under SIGN_IN_INTENT.
     */
    public void signIn() {
        AccountAuthParams authParams;
        AccountAuthService mAuthService;
        authParams = getHuaweiIdParams();
        mAuthService = AccountAuthManager.getService(this, authParams);
        Task<AuthAccount> task = mAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Log.e(TAG, "SignSuccess: ");
                UnityPlayerActivity.this.getGamePlayer();
                SignInCenter.get().updateAuthAccount(authAccount);
                UnityPlayerActivity.this.getCurrentPlayer();
                if (verifiedInfoDialog != null) {
                    verifiedInfoDialog.dismiss();
                }
                if (fangChenMiDialog != null) {
                    fangChenMiDialog.dismiss();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int errorCode = apiException.getStatusCode();
                    Log.e(TAG, "onSignFailure: " + errorCode);
                    showFangChenMi();
                    act.runOnUiThread(new Runnable() {
                        public void run() {
                            AccountAuthService mAuthManager;
                            AccountAuthParams mAuthParam;

                            mAuthParam = getHuaweiIdParams();
                            mAuthManager = AccountAuthManager.getService(UnityPlayerActivity.this, mAuthParam);
                            Intent intent = mAuthManager.getSignInIntent();
                            startActivityForResult(intent, SIGN_IN_INTENT);
                        }
                    });
                }
            }
        });
    }


    /**
     * Handles only the interactive sign-in result. A missing intent or an empty result string
     * returns silently and leaves any dialog on screen. Status 0 dismisses both dialogs and
     * fetches the game player. Any other status shows the VerifiedInfo dialog, and a JSONException
     * is swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SIGN_IN_INTENT == requestCode) {
            if (data == null) {
                return;
            }
            String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            if (TextUtils.isEmpty(jsonSignInResult)) {
                return;
            }

            try {
                AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);

                if (0 == signInResult.getStatus().getStatusCode()) {
                    if (verifiedInfoDialog != null) {
                        verifiedInfoDialog.dismiss();
                    }
                    if (fangChenMiDialog != null) {
                        fangChenMiDialog.dismiss();
                    }
                    getGamePlayer();
                } else {
                    Log.e(TAG, "Sign in failed: " + signInResult.getStatus().getStatusCode());
                    showVerifiedInfo();
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The VerifiedInfo dialog last shown. showVerifiedInfo sets it, and sign-in success paths
     * dismiss it.
     */
    public VerifiedInfo verifiedInfoDialog;

    /**
     * On success it reads the name and IDs without storing them. On status 7400 or 7018 the whole
     * init chain runs again, which leads back into sign-in. Other failures are ignored.
     */
    public void getGamePlayer() {
        Task<Player> task = Games.getPlayersClient(this).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                player.getDisplayName();
                player.getUnionId();
                player.getOpenId();
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    apiException.getStatusCode();
                    if (7400 == apiException.getStatusCode() || apiException.getStatusCode() == 7018) {
                        init();
                    }
                }
            }
        });
    }

    /**
     * Builds fresh parameters from the default game request on every call. Silent and interactive
     * sign-in both use it, so both send the same request.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }


    /**
     * Shown after an interactive sign-in returns a non-zero status. It offers exit or another
     * sign-in attempt.
     */
    private void showVerifiedInfo() {
        // Only one of verifiedInfoDialog and fangChenMiDialog is shown at a time. Both are dismissed
        // before a new one is built.
        if (verifiedInfoDialog != null) {
            verifiedInfoDialog.dismiss();
        }
        if (fangChenMiDialog != null) {
            fangChenMiDialog.dismiss();
        }
        // The buttons are looked up before show, and the window width is changed after show
        // through the dialog's window attributes.
        verifiedInfoDialog = new VerifiedInfo(this);
        TextView tv_exit = verifiedInfoDialog.findViewById(R.id.btn_exit);
        TextView tv_ok = verifiedInfoDialog.findViewById(R.id.ok);
        verifiedInfoDialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = verifiedInfoDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated by the int cast. Example: 1080 * 0.8 =
        // 864.0 gives 864 pixels.
        p.width = (int) (d.getWidth() * 0.8);
        verifiedInfoDialog.getWindow().setAttributes(p);
        // Exit closes the dialog and finishes the activity without retrying sign-in.
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verifiedInfoDialog != null) {
                    verifiedInfoDialog.dismiss();
                }
                finish();
            }
        });
        // OK starts interactive sign-in again. If it fails again, onActivityResult shows this
        // dialog anew, so the user moves between the two until sign-in succeeds or they exit.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifiedInfoDialog != null) {
                    verifiedInfoDialog.dismiss();
                }
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        AccountAuthService mAuthManager;
                        AccountAuthParams mAuthParam;

                        mAuthParam = getHuaweiIdParams();
                        mAuthManager = AccountAuthManager.getService(UnityPlayerActivity.this, mAuthParam);
                        Intent intent = mAuthManager.getSignInIntent();
                        startActivityForResult(intent, SIGN_IN_INTENT);
                    }
                });
            }
        });
    }

    /**
     * The FangChenMi dialog last shown. It is dismissed when silent sign-in, interactive sign-in
     * or the current-player request succeeds.
     */
    public FangChenMi fangChenMiDialog;

    /**
     * Replaces whichever blocking dialog is up with a new FangChenMi sized to 80% of the display
     * width. Only its exit button gets a listener here, and that listener closes the dialog and
     * finishes the activity.
     */
    private void showFangChenMi() {
        if (fangChenMiDialog != null) {
            fangChenMiDialog.dismiss();
        }
        if (verifiedInfoDialog != null) {
            verifiedInfoDialog.dismiss();
        }
        fangChenMiDialog = new FangChenMi(this);
        TextView tv_exit = fangChenMiDialog.findViewById(R.id.btn_exit);
        TextView tv_ok = fangChenMiDialog.findViewById(R.id.ok);
        fangChenMiDialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = fangChenMiDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        fangChenMiDialog.getWindow().setAttributes(p);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fangChenMiDialog != null) {
                    fangChenMiDialog.dismiss();
                }
                finish();
            }
        });
    }


    /**
     * Skips silent sign-in and opens the interactive sign-in activity directly. The result arrives
     * in onActivityResult.
     */
    public void signInNewWay() {
        Log.e(TAG, "onFailure11123123411: ");
        AccountAuthService mAuthManager;
        AccountAuthParams mAuthParam;
        mAuthParam = getHuaweiIdParams();
        mAuthManager = AccountAuthManager.getService(this, mAuthParam);
        startActivityForResult(mAuthManager.getSignInIntent(), SIGN_IN_INTENT);
    }

    /**
     * Parses a sign-in result intent as onActivityResult does, but every unusable outcome (no
     * intent, empty string, non-zero status, bad JSON) falls back to silent signIn. Status 0
     * stores the account in SignInCenter and requests the current player.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            signIn();
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            signIn();
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            int statusCode = signInResult.getStatus().getStatusCode();
            if (statusCode == 0) {
                SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                getCurrentPlayer();
            } else {
                signIn();
            }
        } catch (JSONException e) {
            signIn();
        }

    }

    /**
     * Casts to PlayersClientImpl to reach getCurrentPlayer. Success dismisses the FangChenMi
     * dialog and stores the player ID for savePlayerInfo; the other player fields only go into
     * locals. An ApiException failure always shows the FangChenMi dialog, and for 7400 or 7018 it
     * also restarts init.
     */
    public void getCurrentPlayer() {
        Task<Player> task = ((PlayersClientImpl) Games.getPlayersClient(this)).getCurrentPlayer().addOnSuccessListener(
                new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        if (fangChenMiDialog != null) {
                            fangChenMiDialog.dismiss();
                        }

                        String play_name = player.getDisplayName();
                        String pid = player.getPlayerId();
                        String pl_level = "" + player.getLevel();
                        String sing_ts = player.getSignTs();
                        String sing = player.getPlayerSign();

                        playerId = player.getPlayerId();
                    }
                });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    if (7400 == apiException.getStatusCode() || apiException.getStatusCode() == 7018) {
                        init();
                    }
                    Log.e(TAG, "getCurrentPlayer in failed: " + result);
                    showFangChenMi();
                }
            }
        });


    }

    /**
     * Uploads fixed area, rank, role and sociaty values for the signed-in player, so
     * getCurrentPlayer must have succeeded first. The success and failure results are not acted
     * on.
     */
    public void savePlayerInfo() {
        if (TextUtils.isEmpty(playerId)) {
            return;
        }
        PlayersClient playersClient = Games.getPlayersClient(this);
        AppPlayerInfo playerInfo = new AppPlayerInfo();
        // Set game information for the player, such as the game server region, level, social organization, and role.
        playerInfo.area = "20";
        playerInfo.rank = "level 56";
        playerInfo.role = "hunter";
        playerInfo.sociaty = "Red Cliff II";
        playerInfo.playerId = playerId;

        Task<Void> savePlayerInfoTask = playersClient.savePlayerInfo(playerInfo);
        savePlayerInfoTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    apiException.getStatusCode();
                }
            }
        });
    }


    /**
     * The hasInit guard keeps the buoy hidden until HMS init has succeeded.
     */
    private void showFloatWindowNewWay() {
        if (hasInit) {
            Games.getBuoyClient(this).showFloatWindow();

        }
    }

    /**
     * Called from onPause. Unlike showFloatWindowNewWay, it has no hasInit guard.
     */
    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(this).hideFloatWindow();
    }


    /**
     * Asks the HMS update client to check for a newer app version. The answer comes back through
     * UpdateCallBack.
     */
    public void checkUpdate() {
        JosApps.getAppUpdateClient(UnityPlayerActivity.this).checkAppUpdate(
                UnityPlayerActivity.this, new UpdateCallBack(UnityPlayerActivity.this));
    }


    /**
     * Static nested callback that holds the activity as an explicit field. Only onUpdateInfo acts:
     * it shows the update dialog when the intent carries an ApkUpgradeInfo under
     * "updatesdk_update_info". The store-error callbacks do nothing, and onMarketInstallInfo only
     * logs.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private UnityPlayerActivity apiActivity;

        private UpdateCallBack(UnityPlayerActivity api) {
            this.apiActivity = api;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    JosApps.getAppUpdateClient(apiActivity)
                            .showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }
    }



    /**
     * Inflates the fangchenmi layout full-size over the current content and wires its exit button,
     * found inside Layout_buttom, to end the process. Nothing removes the layout again, so it
     * stays on top until exit.
     */
    public void WeichenNiantuichu() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.fangchenmi, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        this.addContentView(layout, param);
        Button btn_doExit = layout.findViewById(R.id.Layout_buttom).findViewById(R.id.exit_btn);
        btn_doExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("zzzz", "退出游戏");
                System.exit(0);
                finish();
            }
        });
    }

    /**
     * Listener for the interstitial, installed by loadInterstitialAd before each load. A loaded ad
     * is shown at once through showInterstitialAd. A failed load falls back to a native overlay
     * through loadAd, so a failed interstitial request still tries a native ad.
     */
    private AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            // 广告请求成功时调用，表示广告资源(Creative)已经缓存到本地，随时准备展示
            Log.e(TAG, "插屏读取成功");
            showInterstitialAd();
        }

        @Override
        public void onAdFailed(int errorCode) {
            // 广告请求失败时调用，并提示错误码
            loadAd();
        }

        @Override
        public void onAdOpened() {
            // 当广告打开，展示给用户时调用，一次广告展示只触发一次
            Log.e(TAG, "插屏打开");
        }

        @Override
        public void onAdClicked() {
            // 当广告被点击时调用，一次广告点击只触发一次
        }

        @Override
        public void onAdImpression() {
            // 当广告展示曝光时调用，一次广告展示只触发一次
        }

        @Override
        public void onAdLeave() {
            // 当用户点击广告，即将要离开应用程序时调用
        }

        @Override
        public void onAdClosed() {
            // 当广告打开，从用户界面关闭时调用
        }
    };

    /**
     * Ad slot inside the current overlay, found by showNativeAd. onResume and loadAd clear it.
     */
    public FrameLayout adFrameLayout;
    /**
     * The native ad currently shown. It is destroyed when replaced, when closed, and on resume.
     */
    private NativeAd globalNativeAd;
    private ScrollView adScrollView;
    /**
     * The overlay inflated by the latest loadAd. It is added over the Unity view at once, before
     * the ad arrives.
     */
    public FrameLayout frameLayout;

    /**
     * Requests a native ad and shows it in a centred 1280 x 720 pixel overlay. The old overlay is
     * detached first, so this method keeps at most one attached. The listener callbacks read the
     * frameLayout field when they fire, so they act on whichever overlay is current at that
     * moment.
     */
    private void loadAd() {
        // adFrameLayout is set together with globalNativeAd in showNativeAd, so it is non-null
        // whenever an ad has been shown.
        if (globalNativeAd != null) {
            adFrameLayout.removeAllViews();
        }
        // The previous overlay, if still on screen, is detached before a new one is added.
        if (frameLayout != null && frameLayout.getParent() != null) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }

        frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(1280, 720);
        param.gravity = Gravity.CENTER;
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, Native_ID);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // 当广告加载成功时调用。
                Log.e(TAG, "onNativeAdLoaded: ");
                // 加载成功后显示广告
                showNativeAd(nativeAd);
            }

        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // 当广告加载失败时调用，并提示错误码。
                Log.e(TAG, "onAdFailed: " + errorCode);
                // The overlay added for this request is taken off the screen.
                if (frameLayout.getParent() != null) {
                    ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                }
            }
        });

        // Video creatives start muted.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();

        // Requests custom dislike handling, which showNativeAd's DislikeAdListener serves, and
        // allows multiple images.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setRequestCustomDislikeThisAd(true)
                .setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true).build();

        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        AdParam adParam = new AdParam.Builder()
                .build();
        // The request is asynchronous. The overlay added next stays empty until onNativeAdLoaded
        // fills it or onAdFailed removes it.
        nativeAdLoader.loadAd(adParam);
        // The new overlay replaces the previous one. The close button in showNativeAd, or a failed
        // load, removes it.
        addContentView(frameLayout, param);
    }

    /**
     * Destroys the previous ad, keeps the new one, and builds a view for it inside the current
     * overlay's frame_layout_ad. If no layout matches the creative type, nothing is added and the
     * overlay stays on screen, empty. The close button destroys the ad and detaches the whole
     * overlay; a dislike removes only the ad view.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
        globalNativeAd = nativeAd;
        adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);
        View adView = createNativeView(nativeAd, adFrameLayout);
        if (adView != null) {
            globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    // 用户点击了不喜欢图片
                    adFrameLayout.removeView(adView);
                }
            });

            adFrameLayout.removeAllViews();
            adFrameLayout.addView(adView);

            // The close button is looked up in the view returned by NativeViewFactory, so each
            // layout that factory can return must contain a close_btn view.
            Button closeButton = adView.findViewById(R.id.close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (globalNativeAd != null) {
                        globalNativeAd.destroy();
                    }

                    adFrameLayout.removeAllViews();
                    ViewGroup parent = (ViewGroup) frameLayout.getParent();
                    parent.removeView(frameLayout);
                }
            });
        }
    }

    /**
     * Maps creative-type codes, two per layout, to NativeViewFactory builders. Any other code
     * returns null, which showNativeAd treats as having no view.
     */
    private View createNativeView(NativeAd ad, ViewGroup adContainer) {
        int creativeType = ad.getCreativeType();
        Log.e(TAG, "createNativeView: " + creativeType);

        // Picks the layout by the ad's creative type code
        switch (creativeType) {
            case 2:
            case 102:
                return NativeViewFactory.createImageOnlyAdView(ad, adContainer);

            case 3:
            case 6:
                return NativeViewFactory.createMediumAdView(ad, adContainer);

            case 103:
            case 106:
                return NativeViewFactory.createAppDownloadButtonAdView(ad, adContainer);

            case 7:
            case 107:
                return NativeViewFactory.createSmallImageAdView(ad, adContainer);

            case 8:
            case 108:
                return NativeViewFactory.createThreeImagesAdView(ad, adContainer);
            default:
                break;
        }
        return null;
    }

    /**
     * Shared setup for native ad views. It registers the title, media, source and call-to-action
     * child views, fills them from the ad, and binds the ad to the NativeView last, after every
     * asset view is registered.
     */
    static void initNativeView(NativeAd nativeAd, NativeView nativeView) {
        // Register a native ad title view.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        // The cast requires ad_title in each layout to be a TextView.
        TextView titleView = (TextView) nativeView.getTitleView();
        titleView.setText(nativeAd.getTitle());
        // Register a native ad media view.
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        // Register a native ad source view.
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        // Register a native ad call-to-action view.
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));

        // Populate the media view.
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Populate the ad source view. If the asset is empty, hide the view.
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE, so a missing source keeps its space and the layout does not
        // shift.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        // Populate the call-to-action view. If the asset is empty, hide the view.
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);

        // The returned video operator is not kept.
        nativeAd.getVideoOperator();

        Log.e(TAG, "initNativeView: " + nativeAd.getTitle());
        Log.e(TAG, "initNativeView1: " + nativeAd.getMediaContent());
        Log.e(TAG, "ad_source: " + nativeAd.getDescription());
        Log.e(TAG, "initNativeView1: " + nativeAd.getAdSource());

        // Register the native ad object.
        nativeView.setNativeAd(nativeAd);
    }

    /**
     * The listener is set before loading so the asynchronous onAdLoaded reaches
     * showInterstitialAd. The same InterstitialAd object is reused for each request.
     */
    private void loadInterstitialAd() {
        interstitialAd.setAdListener(adListener);
        // 创建广告请求参数AdParam
        AdParam adParam = new AdParam.Builder().build();
        // 加载插屏广告
        interstitialAd.loadAd(adParam);
        Log.e(TAG, "进入插屏加载");
    }

    /**
     * Shows the ad only if its load has completed; otherwise it just logs.
     */
    private void showInterstitialAd() {
        Log.e(TAG, "进入插屏");
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(UnityPlayerActivity.this);
            Log.e(TAG, "插屏展示成功");
        } else {
            Log.e(TAG, "插屏没有加载");
        }
    }

    /**
     * Runs on each banner timer tick and replaces both the container and the banner view instead
     * of reloading the existing ones. The container is a horizontal LinearLayout of 1080 x 130
     * pixels pinned to the top centre over the Unity view. It holds a 360 x 57 banner with a
     * transparent background.
     */
    private void bannerShow() {

        if (bannerAdLayout != null) {
            Log.e(TAG, "destroybannerView: ");
            // The previous container is emptied and detached before a fresh one is added. The old
            // banner is destroyed below.
            bannerAdLayout.removeAllViews();
            ((ViewGroup) bannerAdLayout.getParent()).removeView(bannerAdLayout);
        }
        Log.e(TAG, "-----------------------------------------------");

        bannerAdLayout = new LinearLayout(act); // 创建一个LinearLayout
        bannerAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1080, 130);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        act.addContentView(bannerAdLayout, params);

        // The old banner was in the container detached above. It is destroyed here before the new
        // one takes its place in the static field.
        if (bannerView != null) {
            Log.e(TAG, "destroybannerView: ");
            bannerAdLayout.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new BannerView(act);
        bannerView.setAdId(Banner_ID);
        BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
        bannerView.setBannerAdSize(bannerAdSize);
        bannerView.setBackgroundColor(Color.TRANSPARENT);

        bannerAdLayout.addView(bannerView);

        // The banner callbacks only log. A failed load is not retried until the next timer tick 15
        // s later.
        bannerView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.e("zzz", "onAdLoaded");
            }

            public void onAdFailed(int errorCode) {
                Log.e("zzz", "当广告加载失败时调用。: " + errorCode);
            }

            public void onAdOpened() {
                Log.e("zzz", "onAdOpened");
            }

            public void onAdClicked() {
                Log.e("zzz", "onAdClicked");
            }

            public void onAdLeave() {
                Log.e("zzz", "onAdLeave");
            }

            public void onAdClosed() {
                Log.e("zzz", "onAdClosed");
            }
        });

        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

    }

    /**
     * Creates a new RewardAd, replacing any held one, without loading it.
     */
    private void createRewardAd() {
        Log.e(TAG, "createRewardAd: ");
        rewardAd = new RewardAd(UnityPlayerActivity.this, Rewarded_ID);
    }

    /**
     * Creates the RewardAd on first use and reuses it afterwards. Every call issues a new load
     * whose result is only logged.
     */
    private void loadRewardAd() {
        if (rewardAd == null) {
            rewardAd = new RewardAd(act, Rewarded_ID);
        }
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            // 广告加载成功后的回调。
            @Override
            public void onRewardedLoaded() {
                Log.e(TAG, "预加载成功: ");
            }

            // 广告加载失败后的回调。
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e(TAG, "预加载失败: " + errorCode);
            }
        };

        rewardAd.loadAd(new AdParam.Builder().build(), listener);
    }

    /**
     * Shows the preloaded rewarded ad if it is ready. Otherwise it shows a toast and starts a
     * load, so a later ADShowAward can succeed.
     */
    private void rewardAdShow() {
        if (rewardAd.isLoaded()) {
            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {

                public void onRewardAdOpened() {
                    Log.e(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa ");
                    // 视频广告打开回调。
                }

                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e(TAG, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa ===" + errorCode);
                    // 视频广告展示失败回调。
                    Toast.makeText(act, "暂无广告！", Toast.LENGTH_LONG).show();
                }

                public void onRewardAdClosed() {
                    // 视频广告关闭回调，重新加载广告。
                    Log.e(TAG, "onRewardAdClosed: ");
                    // Reloading on close means the next ADShowAward finds an ad ready.
                    loadRewardAd();
                }

                // Reward handling depends on the Vindex value set by ADShowAward; only "ADRestart"
                // is acted on.
                public void onRewarded(Reward reward) {
                    Log.e(TAG, "onRewarded: ");
                    if (Vindex.equals("ADRestart")) {
                        //    invoke unity method
                        UnityPlayer.UnitySendMessage("GameUI", "ADRestart", "");
                    }
                }
            };
            rewardAd.show(UnityPlayerActivity.this, rewardAdStatusListener);

        } else {
            Toast.makeText(act, "暂无广告！", Toast.LENGTH_LONG).show();
            loadRewardAd();
        }
    }


    /**
     * Called by UnityPlayer when Unity unloads. The task moves to the background instead of the
     * activity finishing.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * setIntent makes later getIntent calls return this intent, and the player is passed the same
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    /**
     * Cancels the banner timer first so no further refresh tasks fire, then tears down the player
     * before the framework's onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        bannerTimer.cancel();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // onPause()/onStop(), onResume()/onStart() must be sent to the UnityPlayer to enable pause, resource recreation, brightness control and animation.
    @Override
    protected void onStop() {
        super.onStop();
        // In resizable (multi-window) mode the player pauses at onStop, so it keeps running while
        // visible but unfocused. Otherwise onPause handles the pause.
        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        mUnityPlayer.pause();
    }

    /**
     * Resumes the player at onStart only in resizable mode, mirroring onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        mUnityPlayer.resume();
    }

    /**
     * The multi-window state is saved first so onResume can detect a change. In resizable mode the
     * method returns early, so Umeng page tracking and hiding the buoy happen only in the
     * non-resizable case.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MultiWindowSupport.saveMultiWindowMode(this);
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
        hideFloatWindowNewWay();
    }

    /**
     * Returns early when the window is resizable and did not just switch into multi-window, since
     * onStart has already resumed the player. Otherwise it resumes the player, Umeng tracking and
     * the buoy, then destroys any native ad and clears its slot; the empty overlay itself stays
     * attached.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this)) {
            return;
        }

        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
        Games.getBuoyClient(this).showFloatWindow();

        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
        if (adFrameLayout != null) {
            adFrameLayout.removeAllViews();

        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only TRIM_MEMORY_RUNNING_CRITICAL is passed on to the player; lower trim levels are ignored.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * ACTION_MULTIPLE events (repeated keys or character strings) go straight to Unity. All others
     * take the normal dispatch path, which reaches onKeyDown or onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Back is consumed here to show the exit dialog and never reaches Unity. Every other key goes
     * to the player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(UnityPlayerActivity.this).setTitle("退出")
                    .setMessage("确定退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent home = new Intent(Intent.ACTION_MAIN);
                            home.addCategory(Intent.CATEGORY_HOME);
                            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(home);
                            System.exit(0);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Touch events and generic motion events go straight to the player.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Hook for subclasses to change the Unity command-line string. This version returns it
     * unchanged, including null when the intent has no "unity" extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
