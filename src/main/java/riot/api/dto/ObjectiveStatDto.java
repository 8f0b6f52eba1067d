/*
 * Serializable objective tally made of a first flag and a kill count.
 */
package riot.api.dto;

import java.io.Serializable;

public class ObjectiveStatDto
  implements Serializable
{
  public boolean first;
  public int kills;
}
