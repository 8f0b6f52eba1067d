/*
 * Serializable group of six ObjectiveStatDto entries, one per named objective; each one is null
 * until assigned.
 */
package riot.api.dto;

import java.io.Serializable;

public class ObjectivesDto
  implements Serializable
{
  public ObjectiveStatDto baron;
  public ObjectiveStatDto riftHerald;
  public ObjectiveStatDto champion;
  public ObjectiveStatDto dragon;
  public ObjectiveStatDto inhibitor;
  public ObjectiveStatDto tower;
}
