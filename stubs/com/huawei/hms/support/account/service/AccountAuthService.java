// Stand-in for Huawei's account sign-in service: silent sign-in gives the signed-in account or
// fails with SIGN_IN_REQUIRED; the sign-in screen is asked for by the intent action SIGN_IN.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static final int SIGN_IN_REQUIRED = 2002;

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.signedInAccount;
        return account == null ? new Task<>(null, new ApiException(SIGN_IN_REQUIRED)) : new Task<>(account, null);
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN);
    }
}
