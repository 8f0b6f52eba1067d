/*
 * Holds one champion's totals (kills, gold, damage dealt and taken, minions, wards) as
 * Serializable fields beside its champion and participant ids.
 */
package matchinfo;

import java.io.Serializable;

public class ChampionStats implements Serializable {
    public int championId;
    public String championName;
    public int participantId;
    public int kills;
    public int goldEarned;
    public int totalDamageDealtToChampions;
    public int totalDamageTaken;
    public int minionsKilled;
    public int wardsPlaced;
}
