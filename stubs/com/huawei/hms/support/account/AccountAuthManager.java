// Stand-in for Huawei's account sign-in service: one account may be signed in on this device.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    /** The account signed in on this device; null: none. Only a test sets it. */
    public static AuthAccount signedInAccount;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
