/*
 * Serializable type that declares no fields, so its instances carry no data.
 */
package riot.api.dto;

import java.io.Serializable;

public class ChampionStatsDto
  implements Serializable
{
}
