// Stand-in for Huawei's game service: players come from the account signed in on the sign-in
// stand-in, else the call fails with 7400; savePlayerInfo keeps what it was sent.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClientImpl implements PlayersClient {
    /** What the last savePlayerInfo sent. */
    public static AppPlayerInfo savedPlayerInfo;

    @Override
    public Task<Player> getGamePlayer() {
        return getCurrentPlayer();
    }

    public Task<Player> getCurrentPlayer() {
        AuthAccount account = AccountAuthManager.signedInAccount;
        return account == null ? new Task<>(null, new ApiException(7400)) : new Task<>(new Player(account), null);
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo playerInfo) {
        savedPlayerInfo = playerInfo;
        return new Task<>(null, null);
    }
}
