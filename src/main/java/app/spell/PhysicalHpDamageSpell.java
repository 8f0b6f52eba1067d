/*
 * Deals one physical hit made of a flat value, a ratio of bonus physical damage and a share of the
 * opponent's current HP. The result is passed to applyPhysicalDamageSpell with the effect key and
 * the trueDamage flag chosen at construction. The five-argument constructor sets trueDamage to
 * false.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PhysicalHpDamageSpell extends SpellEffect{
  private boolean trueDamage;
  private float percentHpRatio;
  private float ratio;

  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;
  private ArrayList<Double> percentHpLevels;

  public PhysicalHpDamageSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels,
      ArrayList<Double> percentHpLevels) {
    this(key, calculator, valueLevels, ratioLevels, percentHpLevels, false);
  }

  public PhysicalHpDamageSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels,
      ArrayList<Double> percentHpLevels, boolean trueDamage) {
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;
    this.percentHpLevels = percentHpLevels;
    this.trueDamage = trueDamage;
    setCalculator(calculator);
    setKey(key);

    refreshSpellLevel(0);
  }

  public float getPercentHpRatio() {
    return percentHpRatio;
  }

  public float getRatio() {
    return ratio;
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setRatio(getValue(ratioLevels, level));
      setValue(getValue(valueLevels, level));
      // The level value is a percentage, so 8 becomes 0.08.
      setPercentHpRatio(0.01f * getValue(percentHpLevels, level));
    } else {
      setRatio(0);
      setValue(0);
      setPercentHpRatio(0);
    }
  }

  public void setPercentHpRatio(float percentHpRatio) {
    this.percentHpRatio = percentHpRatio;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public void start() {
    // Bonus physical damage is the total minus the champion value. Example: value 30, bonus 40 *
    // ratio 1.0, and opponent current HP 500 * 0.08 give 30 + 40 + 40 = 110.
    float damage = getValue() +
        (getCalculator().getPhysicalDamage() - getCalculator().getChampionPhysicalDamage()) * getRatio() +
        getCalculator().getOtherCalculator().getCurrHp() * getPercentHpRatio();
    getCalculator().applyPhysicalDamageSpell(getKey(), damage, trueDamage);
  }
}
