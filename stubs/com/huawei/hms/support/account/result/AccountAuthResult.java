// Stand-in for Huawei's account sign-in service: the sign-in screen's result, in the JSON form
// {"statusCode": 0, "account": {"openId": "...", "unionId": "...", "displayName": "..."}}.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"));
        JSONObject signedIn = result.optJSONObject("account");
        if (signedIn != null) {
            account = new AuthAccount(signedIn.getString("openId"), signedIn.optString("unionId"),
                    signedIn.optString("displayName"));
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
