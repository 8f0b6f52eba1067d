/*
 * Deals magic damage equal to a share of the opponent's maximum HP, capped by a per-level limit,
 * once on start and again on every refreshDuriation while the spell item is shown active. The
 * amount that applyMagicDamageSpell returns is registered as a physical damage effect under the
 * fixed key LimitedMaxHpMagicDamageSpell. duriationComplete and battleStopNotify both remove that
 * effect, clear the active flag and recompute stats.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class LimitedMaxHpMagicDamageSpell extends SpellEffect {
  private float ratio;
  private float limitDamage;

  private ArrayList<Double> durationLevels;
  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;
  private ArrayList<Double> limitDamageLevels;

  private ChampionSpellItem spellItem;

  public LimitedMaxHpMagicDamageSpell(String key, ChampionStatsCalculator calculator, ChampionSpellItem spellItem,
      ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels,
      ArrayList<Double> ratioLevels,
      ArrayList<Double> limitDamageLevels) {
    this.durationLevels = durationLevels;
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;
    this.limitDamageLevels = limitDamageLevels;

    setCalculator(calculator);
    setKey(LimitedMaxHpMagicDamageSpell.class.getSimpleName());

    this.spellItem = spellItem;
    refreshSpellLevel(0);

  }

  private void applyLimitedMagicDamage() {
    // getValue holds the level value divided by 100, and the ratio term is divided by 100 as well.
    // Level value 4 gives 0.04, and ratio 0.02 with magic damage 100 gives 0.02, so an opponent
    // with 2000 max HP takes 2000 * 0.06 = 120 before the cap.
    float damage = getCalculator().getOtherCalculator().getMaxHp() * (getValue() + getRatio() * getCalculator().getMagicDamage() / 100f);
    // The damage is capped at the level limit: with a limit of 100, the 120 above becomes 100.
    float limitedDamage = (damage > getLimitDamage()) ? getLimitDamage() : damage;
    float applyMagicDamageSpell = getCalculator().applyMagicDamageSpell(getKey(), limitedDamage, true);
    // The amount returned by the magic spell, not the capped input, is what gets registered as the
    // physical damage effect.
    getCalculator().applyEffectPhysicalDamage(getKey(), applyMagicDamageSpell);
    getCalculator().refreshStats();
  }

  @Override public void battleStopNotify() {
    getCalculator().terminateEffectPhysicalDamage(getKey());
    spellItem.setActive(false);
    getCalculator().refreshStats();
  }

  @Override
  public void duriationComplete() {
    getCalculator().terminateEffectPhysicalDamage(getKey());
    spellItem.setActive(false);
    getCalculator().refreshStats();
  }

  public float getLimitDamage() {
    return limitDamage;
  }

  public float getRatio() {
    return ratio;
  }

  @Override public void refreshDuriation() {
    applyLimitedMagicDamage();
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setValue(getValue(valueLevels, level) / 100f);
      setDuriation(getValue(durationLevels, level));
      setRatio(getValue(ratioLevels, level));
      setLimitDamage(getValue(limitDamageLevels, level));
    } else {
      setValue(0);
      setDuriation(0);
      setRatio(0);
      setLimitDamage(0);
    }
  }

  public void setLimitDamage(float limitDamage) {
    this.limitDamage = limitDamage;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public void start() {
    spellItem.setActive(true);
    applyLimitedMagicDamage();
  }

}
