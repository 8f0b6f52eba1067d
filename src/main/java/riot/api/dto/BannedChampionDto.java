/*
 * Serializable holder pairing a pick turn with a champion id; it has no behavior.
 */
package riot.api.dto;

import java.io.Serializable;

public class BannedChampionDto
  implements Serializable
{
  public int pickTurn;
  public int championId;
}
