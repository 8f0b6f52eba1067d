/*
 * Adds a flat-plus-magic-scaled bonus to the calculator under this effect's key while the spell is
 * active, and keeps the spell item shown as active. start counts a stack and applies the bonus.
 * duriationComplete removes the bonus only once every stack has expired, while battleStopNotify
 * clears everything at once. refreshSpellLevel reads the per-level lists, and level 0 zeroes all
 * values.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class AddMagicDamageEffect extends SpellEffect {
  private float ratio;

  private ChampionSpellItem spellItem;

  private ArrayList<Double> durationLevels;
  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;

  /**
   * Number of start calls not yet matched by duriationComplete. Starting twice gives 2; the first
   * expiry drops it to 1 and leaves the bonus, and the second drops it to 0 and removes it.
   */
  private int stackCount;

  public AddMagicDamageEffect(
      String key, ChampionStatsCalculator calculator, ChampionSpellItem spellItem,
      ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
    this.spellItem = spellItem;

    this.durationLevels = durationLevels;
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;

    setKey(key);
    setCalculator(calculator);
    refreshSpellLevel(0);

    stackCount = 0;
  }

  @Override public void battleStopNotify() {
    stackCount = 0;
    getCalculator().terminateEffectAddMagicDamage(getKey());
    spellItem.setActive(false);
  }

  @Override
  public void duriationComplete() {
    if (--stackCount == 0) {
      getCalculator().terminateEffectAddMagicDamage(getKey());
      spellItem.setActive(false);
    }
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
    stackCount++;
    // Example: value 30, magic damage 100 and ratio 0.4 give 30 + 40 = 70.
    float damage = getValue() + getCalculator().getMagicDamage() * getRatio();
    getCalculator().applyEffectAddMagicDamage(getKey(), damage);

    spellItem.setActive(true);
  }

}
