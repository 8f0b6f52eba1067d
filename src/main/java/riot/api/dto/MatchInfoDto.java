/*
 * Match-level Serializable data: creation time, duration, queue id, platform, and the participant
 * and team lists.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class MatchInfoDto
  implements Serializable
{
  public long gameCreation;
  public long gameDuration;
  public int queueId;
  public String platformId;
  public List<ParticipantDto2> participants;
  public List<TeamDto> teams;
}
