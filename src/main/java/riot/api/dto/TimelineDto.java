/*
 * Serializable timeline wrapper pairing MatchMetadataDto metadata with a MatchTimelineDto body.
 */
package riot.api.dto;

import java.io.Serializable;

public class TimelineDto
  implements Serializable
{
  public MatchMetadataDto metadata;
  public MatchTimelineDto info;
}
