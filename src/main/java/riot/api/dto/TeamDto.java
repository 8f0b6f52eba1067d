/*
 * Serializable team result: BannedChampionDto bans, ObjectivesDto objectives, a team id and a win
 * flag.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class TeamDto
  implements Serializable
{
  public List<BannedChampionDto> bans;
  public ObjectivesDto objectives;
  public int teamId;
  public boolean win;
}
