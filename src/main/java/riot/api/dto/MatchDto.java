/*
 * Serializable match wrapper joining a MatchInfoDto body with its MatchMetadataDto.
 */
package riot.api.dto;

import java.io.Serializable;

public class MatchDto
  implements Serializable
{
  public MatchInfoDto info;
  public MatchMetadataDto metadata;
}
