/*
 * Serializable timeline event carrying a type string, two timestamps, a position and many optional
 * ids and labels; unassigned ints stay zero and references stay null, so a zero id cannot be told
 * apart from an absent one.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class TimelineEventDto
  implements Serializable
{
  public PositionDto position;
  public int killerId;
  public int skillSlot;
  public int level;
  public int bounty;
  public String monsterSubType;
  public long timestamp;
  public int killStreakLength;
  public List<Object> victimDamageReceived;
  public String monsterType;
  public int participantId;
  public int teamId;
  public int creatorId;
  public int killerTeamId;
  public String wardType;
  public String type;
  public long realTimestamp;
  public String levelUpType;
  public int itemId;
  public int beforeId;
  /**
   * This stays null, not empty, when it is never set, so readers must check for null before
   * iterating.
   */
  public int[] assistingParticipantIds;
  public String towerType;
  public String buildingType;
  public int afterId;
  public List<Object> victimDamageDealt;
  public int victimId;
  public String laneType;
}
