/*
 * Serializable series tally of wins, losses, a target and a progress string.
 */
package riot.api.dto;

import java.io.Serializable;

public class MiniSeriesDto
  implements Serializable
{
  public int losses;
  public String progress;
  public int target;
  public int wins;
}
