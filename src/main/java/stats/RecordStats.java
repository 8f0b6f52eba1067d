/*
 * Serializable summary of a player's record: game, win and loss counts, kills, deaths, assists and
 * KDA kept as strings, top two positions with their win and pick rates, and mastery and league
 * entry arrays.
 */
package stats;

import riot.api.dto.ChampionMasteryDto;
import riot.api.dto.LeagueEntryDto;

import java.io.Serializable;

public class RecordStats implements Serializable {
    public int gameCount;
    public int masteryScore;
    public int win;
    public int lose;
    public String kills;
    public String deaths;
    public String assists;
    public String kda;
    public int firstPosition;
    public int secondPosition;
    public int firstPositionWinRate;
    public int secondPositionWinRate;
    public int firstPositionPickRate;
    public int secondPositionPickRate;
    public ChampionMasteryDto[] masteryDtoList;
    public LeagueEntryDto[] leagueEntryDtoList;
}
