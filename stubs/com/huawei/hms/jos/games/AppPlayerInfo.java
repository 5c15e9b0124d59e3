// Stand-in for Huawei's game service: the player information a game saves.
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
    public String playerId;
}
