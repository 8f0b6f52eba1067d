/*
 * Gathers a timeline's champion, building and elite monster kill lists and a PlayerInfo map keyed
 * by Integer, as one Serializable value.
 */
package matchinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TimeLineInfo implements Serializable {
    public ArrayList<ChampionKillInfo> championKillInfoList;
    public ArrayList<BuildingKillInfo> buildingKillInfoList;
    public ArrayList<EliteMonsterKillInfo> eliteMonsterKillInfoList;
    public HashMap<Integer, PlayerInfo> playerInfoMap;
}
