/*
 * Holds one champion kill as public Serializable fields: time, killer, victim, team and solo flag.
 */
package matchinfo;

import java.io.Serializable;

public class ChampionKillInfo implements Serializable {
    public long timestamp;
    public int killerId;
    public int victimId;
    public int teamId;
    public boolean isSoloKill;
}
