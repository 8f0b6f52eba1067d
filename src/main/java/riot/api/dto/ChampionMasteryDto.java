/*
 * Serializable record of mastery figures keyed by champion id and summoner id; fields are public
 * with no checks, so unset values stay zero, false or null.
 */
package riot.api.dto;

import java.io.Serializable;

public class ChampionMasteryDto
  implements Serializable
{
  public boolean chestGranted;
  public int tokensEarned;
  public long championId;
  public String summonerId;
  public int championLevel;
  public int championPoints;
  public long championPointsUntilNextLevel;
  public long championPointsSinceLastLevel;
  public long lastPlayTime;
}
