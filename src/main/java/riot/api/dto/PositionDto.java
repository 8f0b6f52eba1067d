/*
 * Serializable holder of two public int fields, x and y, each zero until set.
 */
package riot.api.dto;

import java.io.Serializable;

public class PositionDto
  implements Serializable
{
  public int y;
  public int x;
}
