/*
 * Grants the caster's own calculator an armor bonus under the effect's key for the spell's
 * duration, recomputing stats on both apply and removal. The bonus is a flat value plus a ratio of
 * bonus physical damage, taken as total physical damage minus the champion's own physical damage
 * value.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class ArmorBuffSpell extends SpellEffect {
  private float ratio;

  private ArrayList<Double> durationLevels;
  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;

  public ArmorBuffSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels) {
    this(key, calculator, durationLevels, valueLevels, null);
  }

  public ArmorBuffSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
    this.durationLevels = durationLevels;
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;

    setCalculator(calculator);

    setKey(key);
    refreshSpellLevel(0);
  }

  @Override
  public void duriationComplete() {
    getCalculator().terminateEffectArmor(getKey());
    // refreshStats follows the removal so that derived stats drop the bonus at once.
    getCalculator().refreshStats();
  }

  public float getRatio() {
    return ratio;
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setValue(getValue(valueLevels, level));
      setDuriation(getValue(durationLevels, level));
      setRatio(getValue(ratioLevels, level));
    } else {
      setValue(0);
      setDuriation(0);
      setRatio(0);
    }
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public void start() {
    // Example: value 10, ratio 0.5 and physical damage 150 against a champion value of 100 give 10
    // + 0.5 * 50 = 35 armor.
    float armor = getValue() + getRatio() * (getCalculator().getPhysicalDamage() - getCalculator().getChampionPhysicalDamage());
    getCalculator().applyEffectArmor(getKey(), armor);
    getCalculator().refreshStats();
  }


}
