/*
 * Serializable holder of a single encryptionKey string.
 */
package riot.api.dto;

import java.io.Serializable;

public class ObserverDto
  implements Serializable
{
  public String encryptionKey;
}
