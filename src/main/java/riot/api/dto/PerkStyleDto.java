/*
 * Serializable style entry: a style id, a description and a list of PerkSelectionDto selections.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class PerkStyleDto
  implements Serializable
{
  public List<PerkSelectionDto> selections;
  public String description;
  public int style;
}
