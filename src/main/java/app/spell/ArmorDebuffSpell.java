/*
 * Lowers the opponent's armor, reached through getOtherCalculator, under this effect's key for the
 * spell's duration, and restores it in duriationComplete. Both steps recompute the opponent's
 * stats so the change shows at once.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class ArmorDebuffSpell extends SpellEffect {
  private float ratio;

  private ArrayList<Double> durationLevels;
  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;

  public ArmorDebuffSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels) {
    this(key, calculator, durationLevels, valueLevels, null);
  }

  public ArmorDebuffSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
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
    getCalculator().getOtherCalculator().terminateEffectArmor(getKey());
    getCalculator().getOtherCalculator().refreshStats();
  }

  public float getRatio() {
    return ratio;
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      // The level value is stored negated, so the amount applied in start is a reduction.
      setValue(-getValue(valueLevels, level));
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
    // The ratio scales the caster's own armor and offsets the reduction: value 20 (stored as -20),
    // caster armor 50 and ratio 0.1 give -20 + 5 = -15.
    float armor = getValue() + getCalculator().getArmor() * getRatio();
    getCalculator().getOtherCalculator().applyEffectArmor(getKey(), armor);
    getCalculator().getOtherCalculator().refreshStats();
  }


}
