// Stand-in for Huawei's game service: hands out its clients.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;

/**
 * Ignores the activity; the real clients use it.
 */
public final class Games {
    private Games() {
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
