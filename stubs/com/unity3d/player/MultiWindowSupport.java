// Stand-in for the Unity engine's multi-window helper, not the engine's own: resizable windows are
// allowed while the activity is in multi-window mode.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    private static boolean savedMultiWindowMode;

    static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    static void saveMultiWindowMode(Activity activity) {
        savedMultiWindowMode = activity.isInMultiWindowMode();
    }

    static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !savedMultiWindowMode && activity.isInMultiWindowMode();
    }
}
