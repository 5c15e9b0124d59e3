// Stand-in for Huawei's game service: the players client.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

public interface PlayersClient {
    Task<Player> getGamePlayer();

    Task<Void> savePlayerInfo(AppPlayerInfo playerInfo);
}
