/*
 * Serializable timeline body: TimelineFrameDto frames, a frame interval, a game id and an untyped
 * participant list.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class MatchTimelineDto
  implements Serializable
{
  public List<TimelineFrameDto> frames;
  public long frameInterval;
  public long gameId;
  public List<Object> participants;
}
