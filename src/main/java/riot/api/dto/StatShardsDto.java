/*
 * Serializable holder of three int fields: flex, defense and offense.
 */
package riot.api.dto;

import java.io.Serializable;

public class StatShardsDto
  implements Serializable
{
  public int flex;
  public int defense;
  public int offense;
}
