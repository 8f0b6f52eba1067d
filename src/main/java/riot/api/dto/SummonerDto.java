/*
 * Serializable summoner profile with account, summoner and puuid string ids, a name, an icon id, a
 * level and a revision date.
 */
package riot.api.dto;

import java.io.Serializable;

public class SummonerDto
  implements Serializable
{
  public String accountId;
  public String name;
  public String id;
  public String puuid;
  public int profileIconId;
  public long summonerLevel;
  public long revisionDate;
}
