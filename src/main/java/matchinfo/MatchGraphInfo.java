/*
 * Holds both teams' ChampionStats lists and whether blue won, as one Serializable value.
 */
package matchinfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchGraphInfo implements Serializable {
    public ArrayList<ChampionStats> blueTeamChampions;
    public ArrayList<ChampionStats> redTeamChampions;
    public boolean isBlueWin;
}
