/*
 * Serializable rune page: a list of PerkStyleDto styles plus StatShardsDto stat perks.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class PerkPageDto
  implements Serializable
{
  public List<PerkStyleDto> styles;
  public StatShardsDto statPerks;
}
