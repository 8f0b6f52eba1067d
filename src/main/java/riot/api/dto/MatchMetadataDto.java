/*
 * Serializable match metadata: a version string, a match id and a list of participant strings.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class MatchMetadataDto
  implements Serializable
{
  public String dataVersion;
  public String matchId;
  public List<String> participants;
}
