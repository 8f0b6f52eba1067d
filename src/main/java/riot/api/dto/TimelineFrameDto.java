/*
 * Serializable frame holding a timestamp, a list of TimelineEventDto events, and
 * ParticipantFrameDto snapshots keyed by string.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TimelineFrameDto
  implements Serializable
{
  public List<TimelineEventDto> events;
  public Map<String, ParticipantFrameDto> participantFrames;
  public long timestamp;
}
