/*
 * Serializable selection holding a perk id and the int fields var1, var2 and var3.
 */
package riot.api.dto;

import java.io.Serializable;

public class PerkSelectionDto
  implements Serializable
{
  public int var2;
  public int var3;
  public int var1;
  public int perk;
}
