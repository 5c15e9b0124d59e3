// Stand-in for Huawei's game service: told when the anti-addiction rules end the game.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
