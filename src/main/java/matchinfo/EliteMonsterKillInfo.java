/*
 * Holds one elite monster kill as public Serializable fields: time, killer, team, monster type and
 * subtype.
 */
package matchinfo;

import java.io.Serializable;

public class EliteMonsterKillInfo implements Serializable {
    public long timestamp;
    public int killerId;
    public int teamId;
    public String monsterType;
    public String monsterSubType;
}
