/*
 * Serializable perks summary: a list of perkIds plus the perkStyle and perkSubStyle longs.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class PerksDto
  implements Serializable
{
  public List<Long> perkIds;
  public long perkSubStyle;
  public long perkStyle;
}
