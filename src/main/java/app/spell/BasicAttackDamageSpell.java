/*
 * Limits how many times, within one duration, refreshDuriation triggers applyBasicAttackDamage(0)
 * on the caster's calculator. The level value is that count, and duriationComplete resets the
 * counter. No key is set.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class BasicAttackDamageSpell extends SpellEffect {
  private int attackCount;

  private ArrayList<Double> durationLevels;
  private ArrayList<Double> valueLevels;

  public BasicAttackDamageSpell(ChampionStatsCalculator calculator, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
    this.durationLevels = durationLevels;
    this.valueLevels = valueLevels;

    setCalculator(calculator);

    refreshSpellLevel(0);
    attackCount = 0;
  }

  @Override
  public void duriationComplete() {
    attackCount = 0;
  }

  @Override public void refreshDuriation() {
    attackCount++;
    // Example: with value 3, the first three calls apply and the fourth and later calls do nothing
    // until the counter is reset.
    if (attackCount <= getValue()) {
      getCalculator().applyBasicAttackDamage(0);
    }
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setDuriation(getValue(durationLevels, level));
      setValue(getValue(valueLevels, level));
    } else {
      setDuriation(0);
      setValue(0);
    }
  }
}
