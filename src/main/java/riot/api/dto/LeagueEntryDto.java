/*
 * Serializable league standing with tier, rank, points and win and loss counts; the nested
 * MiniSeriesDto in miniSeries stays null unless assigned.
 */
package riot.api.dto;

import java.io.Serializable;

public class LeagueEntryDto
  implements Serializable
{
  public String leagueId;
  public String queueType;
  public String tier;
  public String rank;
  public int leaguePoints;
  public int wins;
  public int losses;
  public boolean hotStreak;
  public String summonerName;
  public boolean veteran;
  public boolean inactive;
  public String summonerId;
  public MiniSeriesDto miniSeries;
  public boolean freshBlood;
}
