/*
 * Turns on an attack barrier on the caster's calculator when started and turns it off when the
 * duration completes. Only the duration depends on level.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class AttackBarrierSpell extends SpellEffect {
  private ArrayList<Double> durationLevels;

  public AttackBarrierSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationLevels) {
    this.durationLevels = durationLevels;

    setCalculator(calculator);
    // The class name is appended to the key, so a key "X" is registered as "XAttackBarrierSpell".
    // Apply and terminate both use that suffixed key.
    setKey(key + AttackBarrierSpell.class.getSimpleName());
    refreshSpellLevel(0);
  }

  @Override
  public void duriationComplete() {
    getCalculator().terminateAttackBarrier(getKey());
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setDuriation(getValue(durationLevels, level));
    } else {
      setDuriation(0);
    }
  }

  @Override
  public void start() {
    getCalculator().applyAttackBarrier(getKey());
  }
}
