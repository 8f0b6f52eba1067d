/*
 * Serializable participant record with team, champion, two spell ids, a profile icon and a nested
 * PerksDto; gameCustomizationObjects is an untyped list.
 */
package riot.api.dto;

import java.io.Serializable;
import java.util.List;

public class ParticipantDto
  implements Serializable
{
  public long profileIconId;
  public boolean bot;
  public long teamId;
  public String summonerName;
  public String summonerId;
  public long spell1Id;
  public long spell2Id;
  public long championId;
  public List<Object> gameCustomizationObjects;
  public PerksDto perks;
}
