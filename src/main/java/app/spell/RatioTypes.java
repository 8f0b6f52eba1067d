/*
 * Maps the link strings used in spell data to a RatioType and reads the matching stat from a
 * calculator, so a spell can scale with a stat chosen by data. Callers convert once with
 * getRatioType and then call getRatioTypeValue each time the stat is needed.
 */
package app.spell;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;

public class RatioTypes {
  public static final String LINK_MAGIC = "spelldamage";
  public static final String LINK_PHYSICAL = "attackdamage";
  public static final String LINK_ADD_PHYSICAL = "bonusattackdamage";
  public static final String LINK_ARMOR = "armor";
  public static final String LINK_ADD_ARMOR = "bonusarmor";
  public static final String LINK_HEALTH = "health";
  public static final String LINK_BONUS_HEALTH = "bonushealth";
  public static final String LINK_BONUS_MANA = "bonusmana";

  /**
   * Matches by exact string equality; null or any string not listed returns NONE.
   */
  public static RatioType getRatioType(String type) {
    RatioType ratioType = RatioType.NONE;
    if (type != null) {
      if (type.equals(RatioTypes.LINK_MAGIC)) {
        ratioType = RatioType.MAGIC;
      } else if (type.equals(LINK_PHYSICAL)) {
        ratioType = RatioType.PHYSICAL;
      } else if (type.equals(LINK_ADD_PHYSICAL)) {
        ratioType = RatioType.ADD_PHYSICAL;
      } else if (type.equals(LINK_ARMOR)) {
        ratioType = RatioType.ARMOR;
      } else if (type.equals(LINK_ADD_ARMOR)) {
        ratioType = RatioType.ADD_ARMOR;
      } else if (type.equals(LINK_HEALTH)) {
        ratioType = RatioType.HEALTH;
      } else if (type.equals(LINK_BONUS_HEALTH)) {
        ratioType = RatioType.BONUS_HEALTH;
      } else if (type.equals(LINK_BONUS_MANA)) {
        ratioType = RatioType.BONUS_MANA;
      }
    }
    return ratioType;
  }

  /**
   * The bonus types subtract the calculator's champion value from the total, so armor 80 against a
   * champion armor of 50 gives 30 for ADD_ARMOR. NONE returns 0, so a ratio paired with it
   * contributes nothing.
   */
  public static float getRatioTypeValue(ChampionStatsCalculator calculator, RatioType ratioType) {
    if (ratioType == RatioType.MAGIC) {
      return calculator.getMagicDamage();
    } else if (ratioType == RatioType.PHYSICAL) {
      return calculator.getPhysicalDamage();
    } else if (ratioType == RatioType.ADD_PHYSICAL) {
      return calculator.getPhysicalDamage() - calculator.getChampionPhysicalDamage();
    } else if (ratioType == RatioType.ARMOR) {
      return calculator.getArmor();
    } else if (ratioType == RatioType.ADD_ARMOR) {
      return calculator.getArmor() - calculator.getChampionArmor();
    } else if (ratioType == RatioType.HEALTH) {
      return calculator.getMaxHp();
    } else if (ratioType == RatioType.BONUS_HEALTH) {
      return calculator.getMaxHp() - calculator.getChampionHp();
    } else if (ratioType == RatioType.BONUS_MANA) {
      return calculator.getMaxMp() - calculator.getChampionMp();
    }
    return 0;
  }

  /**
   * This enum is package-private, so only classes in this package can name its constants.
   */
  enum RatioType {
    NONE,
    MAGIC,
    PHYSICAL,
    ADD_PHYSICAL,
    ARMOR,
    ADD_ARMOR,
    HEALTH,
    BONUS_HEALTH,
    BONUS_MANA
  }
}
