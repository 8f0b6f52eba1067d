/*
 * Applies one on-hit physical damage amount when started. The amount is a flat level value, plus
 * own physical damage times a level ratio, plus an extra amount set through setAddDamage.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class OnHitPhysicalDamageSpell extends SpellEffect {
  private float ratio;
  /**
   * Starts at 0 and stays there until setAddDamage is called; refreshSpellLevel does not reset it.
   */
  private float addDamage;

  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;

  public OnHitPhysicalDamageSpell(ChampionStatsCalculator calculator,
      ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;

    setCalculator(calculator);
    refreshSpellLevel(0);
  }

  public float getRatio() {
    return ratio;
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setRatio(getValue(ratioLevels, level));
      setValue(getValue(valueLevels, level));
    } else {
      setRatio(0);
      setValue(0);
    }
  }

  public void setAddDamage(float addDamage) {
    this.addDamage = addDamage;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public void start() {
    // Example: value 20, physical 100, ratio 0.5 and addDamage 5 give 75.
    float damage = getValue() + getCalculator().getPhysicalDamage() * getRatio() + addDamage;
    getCalculator().applyPhysicalOnHitDamage(damage);
  }
}
