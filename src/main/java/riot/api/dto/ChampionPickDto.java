/*
 * Serializable holder of a pick turn, a champion id and a team id.
 */
package riot.api.dto;

import java.io.Serializable;

public class ChampionPickDto
  implements Serializable
{
  public int pickTurn;
  public long championId;
  public long teamId;
}
