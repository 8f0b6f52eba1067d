/*
 * Lowers the opponent's physical damage by the level value under this effect's key, and removes
 * the reduction when the duration completes or the battle stops. Applying and duration removal
 * both recompute the opponent's stats, while the battle-stop path only terminates the effect.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PhysicalDamageDebuffSpell extends SpellEffect {
  private ArrayList<Double> durationLevels;
  private ArrayList<Double> valueLevels;

  public PhysicalDamageDebuffSpell(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels) {
    this.durationLevels = durationLevels;
    this.valueLevels = valueLevels;

    setKey(key);
    setCalculator(calculator);
    refreshSpellLevel(0);
  }

  @Override public void battleStopNotify() {
    getCalculator().getOtherCalculator().terminateEffectPhysicalDamage(getKey());
  }

  @Override
  public void duriationComplete() {
    getCalculator().getOtherCalculator().terminateEffectPhysicalDamage(getKey());
    getCalculator().getOtherCalculator().refreshStats();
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

  @Override
  public void start() {
    // The positive level value is negated here, so a value of 15 registers -15 on the opponent.
    float damage = -getValue();
    getCalculator().getOtherCalculator().applyEffectPhysicalDamage(getKey(), damage);
    getCalculator().getOtherCalculator().refreshStats();
  }
}
