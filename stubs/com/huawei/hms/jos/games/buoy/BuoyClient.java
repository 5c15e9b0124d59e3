// Stand-in for Huawei's game service float window (buoy): it keeps whether the window is shown.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public static boolean floatWindowShown;

    public void showFloatWindow() {
        floatWindowShown = true;
    }

    public void hideFloatWindow() {
        floatWindowShown = false;
    }
}
