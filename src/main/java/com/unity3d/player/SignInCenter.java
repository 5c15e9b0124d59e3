/*
 * Holds the signed-in account for the whole process: get returns one shared instance, and
 * getAuthAccount returns whatever updateAuthAccount stored last.
 */
package com.unity3d.player;

import com.huawei.hms.support.account.result.AuthAccount;

public class SignInCenter {

    private static SignInCenter INS = new SignInCenter();

    public static SignInCenter get() {
        return INS;
    }

    /**
     * Static, so every instance shares it; it stays null until updateAuthAccount is first called.
     */
    private static AuthAccount currentAuthAccount = null;

    public void updateAuthAccount(AuthAccount authAccount) {
        currentAuthAccount = authAccount;
    }

    public AuthAccount getAuthAccount() {
        return currentAuthAccount;
    }
}
