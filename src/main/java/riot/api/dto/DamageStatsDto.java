/*
 * Serializable type with no fields; its instances hold no data at all.
 */
package riot.api.dto;

import java.io.Serializable;

public class DamageStatsDto
  implements Serializable
{
}
