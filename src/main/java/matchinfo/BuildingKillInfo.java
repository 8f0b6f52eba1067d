/*
 * Holds one building kill as public Serializable fields: time, killer id, team, and building,
 * tower and lane types.
 */
package matchinfo;

import java.io.Serializable;

public class BuildingKillInfo implements Serializable {
    public long timestamp;
    public int killerId;
    public int teamId;
    public String buildingType;
    public String towerType;
    public String laneType;
}
