// Stand-in for Huawei's game service: what game-service init is given.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    final AntiAddictionCallback antiAddictionCallback;

    /**
     * The auth params are dropped here.
     */
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
        this.antiAddictionCallback = antiAddictionCallback;
    }
}
