/*
 * Holds a summoner name, champion image name and team id, Serializable.
 */
package matchinfo;

import java.io.Serializable;

public class PlayerInfo implements Serializable {
    public String summonerName;
    public String championImageName;
    public int teamId;
}
