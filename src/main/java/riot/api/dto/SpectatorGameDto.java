/*
 * Serializable spectator game data: queue config id, game length, banned champion picks and
 * ParticipantDto participants.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class SpectatorGameDto
  implements Serializable
{
  public long gameQueueConfigId;
  public long gameLength;
  public List<ChampionPickDto> bannedChampions;
  public List<ParticipantDto> participants;
}
