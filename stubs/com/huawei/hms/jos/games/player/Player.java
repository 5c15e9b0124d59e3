// Stand-in for Huawei's game service: the player of a signed-in account, its id being the
// account's open id. The stand-in keeps no level and signs nothing.
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

public class Player {
    private final AuthAccount account;

    public Player(AuthAccount account) {
        this.account = account;
    }

    public String getPlayerId() {
        return account.getOpenId();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getUnionId() {
        return account.getUnionId();
    }

    public String getOpenId() {
        return account.getOpenId();
    }

    public int getLevel() {
        return 0;
    }

    public String getSignTs() {
        return null;
    }

    public String getPlayerSign() {
        return null;
    }
}
