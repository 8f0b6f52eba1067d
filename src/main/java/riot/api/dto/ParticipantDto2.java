/*
 * Flat Serializable data for one match participant: identity, team and position, result, kills and
 * multikills, gold, minions, damage totals and per-type splits, vision, summoner spells, item
 * slots and perks.
 */
package riot.api.dto;

import java.io.Serializable;

/**
 * A match-v5 participant; ParticipantDto is the spectator one.
 */
public class ParticipantDto2
  implements Serializable
{
  public int participantId;
  public int teamId;
  public String puuid;
  public String summonerName;
  public String summonerId;
  public int championId;
  public String championName;
  public int champLevel;
  public String teamPosition;
  public String role;
  public boolean win;
  public int kills;
  public int deaths;
  public int assists;
  public int doubleKills;
  public int tripleKills;
  public int quadraKills;
  public int pentaKills;
  public boolean firstBloodKill;
  public boolean firstTowerKill;
  public int goldEarned;
  public int totalMinionsKilled;
  public int neutralMinionsKilled;
  /**
   * Champion damage is held both as this total and split into physical, magic and true parts
   * below; taken damage is split the same way.
   */
  public int totalDamageDealtToChampions;
  public int totalDamageTaken;
  public int physicalDamageDealt;
  public int magicDamageDealt;
  public int trueDamageDealt;
  public int physicalDamageDealtToChampions;
  public int magicDamageDealtToChampions;
  public int trueDamageDealtToChampions;
  public int physicalDamageTaken;
  public int magicDamageTaken;
  public int trueDamageTaken;
  public int wardsPlaced;
  public int wardsKilled;
  public int visionWardsBoughtInGame;
  public int summoner1Id;
  public int summoner2Id;
  /**
   * item0 through item6 are seven separate slot fields, not a list, so code reading them must name
   * each one.
   */
  public int item0;
  public int item1;
  public int item2;
  public int item3;
  public int item4;
  public int item5;
  public int item6;
  /**
   * Java serialization of this object also serializes this non-transient field, so PerkPageDto
   * must itself be Serializable for that to succeed.
   */
  public PerkPageDto perks;
}
