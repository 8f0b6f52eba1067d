/*
 * Serializable participant snapshot of gold, xp, level and minion counts; the nested
 * DamageStatsDto, PositionDto and ChampionStatsDto objects stay null unless set.
 */
package riot.api.dto;

import java.io.Serializable;

public class ParticipantFrameDto
  implements Serializable
{
  public int totalGold;
  public int participantId;
  public DamageStatsDto damageStats;
  public long timeEnemySpentControlled;
  public int xp;
  public int level;
  public int jungleMinionsKilled;
  public int minionsKilled;
  public PositionDto position;
  public int goldPerSecond;
  public ChampionStatsDto championStats;
  public int currentGold;
}
