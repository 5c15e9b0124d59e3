// Stand-in for the Unity engine's player view, not the engine: it renders nothing and logs every
// call the activity forwards to it (tag "UnityPlayer"), so a run can read them.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Log.i(TAG, "start " + ((Activity) context).getIntent().getStringExtra("unity"));
    }

    /**
     * Only logs; the real engine calls the named method on the named GameObject with the message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent.getAction());
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event.getClass().getSimpleName());
        return true;
    }
}
