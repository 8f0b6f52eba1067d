/*
 * Applies a physical damage bonus built from a flat value, own armor times a ratio and own magic
 * damage times a second ratio. The bonus is registered under the effect's key and removed when the
 * duration completes. The key "SivirW" takes a separate path in both start and duriationComplete:
 * instead of a damage bonus, it starts or stops the action item registered under SivirR's simple
 * class name, if one exists, and registers or terminates this effect as an action item. The
 * five-argument constructor passes no second-ratio levels.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.data.champion.sivir.SivirR;

public class AddPhysicalDamageEffect extends SpellEffect {
  private float ratio;
  private float secondRatio;

  private ArrayList<Double> valueLevels;
  private ArrayList<Double> durationLevels;
  private ArrayList<Double> ratioLevels;
  private ArrayList<Double> secondRatioLevels;


  public AddPhysicalDamageEffect(String key, ChampionStatsCalculator calculator,
      ArrayList<Double> durationLevels, ArrayList<Double> valueLevels,
      ArrayList<Double> ratioLevels) {
    this(key, calculator, durationLevels, valueLevels, ratioLevels, null);
  }

  public AddPhysicalDamageEffect(String key, ChampionStatsCalculator calculator,
      ArrayList<Double> durationLevels, ArrayList<Double> valueLevels,
      ArrayList<Double> ratioLevels, ArrayList<Double> secondRatioLevels) {
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;
    this.secondRatioLevels = secondRatioLevels;
    this.durationLevels = durationLevels;

    setCalculator(calculator);
    setKey(key);
    refreshSpellLevel(0);
  }

  @Override
  public void duriationComplete() {
    // This branch must mirror the one in start so that the same bookkeeping is undone on expiry.
    if (getKey().equals("SivirW")) {
      SpellEffect actionItem = getCalculator().getActionItem(SivirR.class.getSimpleName());
      if (actionItem != null) {
        ((PercentAttackSpeedAction) actionItem).stopAction();
      }
      getCalculator().terminateActionItem(getKey());
    } else {
      getCalculator().terminateEffectAddPhysicalDamage(getKey());
    }
  }

  public float getRatio() {
    return ratio;
  }

  public float getSecondRatio() {
    return secondRatio;
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setValue(getValue(valueLevels, level));
      setRatio(getValue(ratioLevels, level));
      setSecondRatio(getValue(secondRatioLevels, level));
      setDuriation(getValue(durationLevels, level));
    } else {
      setValue(0);
      setRatio(0);
      setSecondRatio(0);
      setDuriation(0);
    }
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  public void setSecondRatio(float secondRatio) {
    this.secondRatio = secondRatio;
  }

  @Override
  public void start() {
    if (getKey().equals("SivirW")) {
      SpellEffect actionItem = getCalculator().getActionItem(SivirR.class.getSimpleName());
      if (actionItem != null) {
        ((PercentAttackSpeedAction) actionItem).startAction();
      }
      getCalculator().applyActionItem(getKey(), this);
    } else {
      // Example: value 20, armor 50 times ratio 0.5 and magic damage 100 times second ratio 0.2
      // give 20 + 25 + 20 = 65.
      float damage = getValue() + getCalculator().getArmor() * getRatio() +
          getCalculator().getMagicDamage() * getSecondRatio();
      getCalculator().applyEffectAddPhysicalDamage(getKey(), damage);
    }
  }
}
