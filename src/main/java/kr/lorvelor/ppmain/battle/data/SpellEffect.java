/*
 * Base type for battle spell effects: it holds a key, a value, a duration and a
 * ChampionStatsCalculator, and implements every TimerCallback event plus the battle and attack
 * notifications as empty hooks, so subclasses override only the events they react to. Protected
 * helpers turn per-level effect lists from spell data into the number for a given level,
 * optionally scaled by tenacity.
 */
package kr.lorvelor.ppmain.battle.data;

import java.util.ArrayList;
import java.util.Iterator;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.TimerCallback;

public class SpellEffect
  implements TimerCallback
{
  private float duriation;
  private String key;
  private float value;
  private ChampionStatsCalculator calculator;
  
  public ChampionStatsCalculator getCalculator()
  {
    return this.calculator;
  }
  
  /**
   * Divides every entry by divideValue in double arithmetic, e.g. [10, 20] with 2 gives [5.0,
   * 10.0]; a divisor of 0 yields infinities rather than an exception. level must not be null.
   */
  protected ArrayList<Double> getDivideValueList(ArrayList<Double> level, int divideValue)
  {
    ArrayList<Double> returnList = new ArrayList<Double>();
    Iterator<Double> iterator = level.iterator();
    while (iterator.hasNext())
    {
      Double item = iterator.next();
      returnList.add(Double.valueOf(item.doubleValue() / divideValue));
    }
    return returnList;
  }
  
  /**
   * The base type has no action item and returns null, which callers must handle.
   */
  public SpellEffect getActionItem()
  {
    return null;
  }
  
  public void activeStop() {}
  
  public void battleStartNotify() {}
  
  public void battleStopNotify() {}
  
  public void cooldownComplete() {}
  
  public void damageBasicAttackNotify(boolean isCritical) {}
  
  public void damageSkillAttackNotify(String skillKey) {}
  
  public void duriationComplete() {}
  
  public void reduceCooldownSecond(float second) {}
  
  public float getDuriation()
  {
    return this.duriation;
  }
  
  public float getFixedDamageWhenBasicAttack()
  {
    return 0.0F;
  }
  
  public String getKey()
  {
    return this.key;
  }
  
  public float getValue()
  {
    return this.value;
  }
  
  /**
   * levelValue is 1-based: [50, 75, 100] at level 2 gives 75. A one-entry list gives that entry at
   * any level, and null or empty gives 0; otherwise a levelValue below 1 or above the size throws.
   */
  protected float getValue(ArrayList<Double> level, int levelValue)
  {
    if ((level != null) && (level.size() > 0)) {
      if (level.size() == 1) {
        return level.get(0).floatValue();
      }
      return level.get(levelValue - 1).floatValue();
    }
    return 0.0F;
  }
  
  public void onClick() {}
  
  public void receiveBasicAttackNotify(float damage) {}
  
  public void receiveSkillAttackNotify() {}
  
  public void receivedDamageNotify() {}
  
  public void refreshAlways(float second) {}
  
  public void refreshAlwaysTick() {}
  
  public void refreshChampionLevel() {}
  
  public void refreshChangedStatNotify() {}
  
  public void refreshCooldown(float second) {}
  
  public void refreshDuriation() {}
  
  public void refreshSpellLevel(int level) {}
  
  public void refreshUsedSpell(String skillKey) {}
  
  public void setCalculator(ChampionStatsCalculator calculator)
  {
    this.calculator = calculator;
  }
  
  public void setDuriation(float duriation)
  {
    this.duriation = duriation;
  }
  
  public void setKey(String key)
  {
    this.key = key;
  }
  
  public void setValue(float value)
  {
    this.value = value;
  }
  
  /**
   * Scales the level value by 1 minus the tenacity from getOtherCalculator(); tenacity 0.3 turns
   * 100 into 70. setCalculator() must have been called first.
   */
  protected float getValueApplyTenacity(ArrayList<Double> level, int levelValue)
  {
    float receiveRate = 1.0F - getCalculator().getOtherCalculator().getTenacity();
    return getValue(level, levelValue) * receiveRate;
  }
  
  /**
   * Same tenacity scaling for a value that is already known.
   */
  protected float getValueApplyTenacity(float value)
  {
    float receiveRate = 1.0F - getCalculator().getOtherCalculator().getTenacity();
    return value * receiveRate;
  }
  
  public void start() {}
  
  public void stop() {}
}
