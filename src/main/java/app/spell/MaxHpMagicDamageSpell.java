/*
 * Runs a toggled spell that pays its mana cost and deals magic damage on start and on every
 * refreshAlwaysTick. It switches itself off through spellItem.activeStop once the cost can no
 * longer be paid or the battle stops. The damage is a flat value plus a share of the caster's own
 * maximum HP, and that share grows with magic damage.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class MaxHpMagicDamageSpell extends SpellEffect {
  private float secondDamage;
  private float secondRatio;

  private ArrayList<Double> valueLevels;
  private ArrayList<Double> secondDamageLevels;
  private ArrayList<Double> secondRatioLevels;
  private ChampionSpellItem spellItem;

  public MaxHpMagicDamageSpell(String key, ChampionStatsCalculator calculator, ChampionSpellItem spellItem,
      ArrayList<Double> valueLevels,
      ArrayList<Double> secondDamageLevels, ArrayList<Double> secondRatioLevels) {
    this.valueLevels = valueLevels;
    this.secondDamageLevels = secondDamageLevels;
    this.secondRatioLevels = secondRatioLevels;


    this.spellItem = spellItem;
    setCalculator(calculator);
    setKey(key);
    refreshSpellLevel(0);
  }

  private void castMagicDamage() {
    // costCheck runs before isUsableCost is read, so the check reflects current mana and the
    // item's level cost.
    spellItem.costCheck();
    if (spellItem.isUsableCost()) {
      getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
      // secondDamage and secondRatio hold level values divided by 100, so 2 and 0.01 become 0.02
      // and 0.0001. With magic damage 100 and max HP 1000 the share is 1000 * (0.02 + 0.01) = 30,
      // and value 15 makes 45.
      float maxHpDamage = getCalculator().getMaxHp() * (getSecondDamage() + getCalculator().getMagicDamage() * getSecondRatio());
      getCalculator().applyMagicDamageSpell(getValue() + maxHpDamage, true);
    } else {
      spellItem.activeStop(getKey());
    }
  }

  private float getSecondDamage() {
    return secondDamage;
  }

  private float getSecondRatio() {
    return secondRatio;
  }

  private void setSecondDamage(float secondDamage) {
    this.secondDamage = secondDamage;
  }

  private void setSecondRatio(float secondRatio) {
    this.secondRatio = secondRatio;
  }

  @Override public void battleStopNotify() {
    spellItem.activeStop(getKey());
  }

  @Override public void refreshAlwaysTick() {
    castMagicDamage();
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setValue(getValue(valueLevels, level));
      setSecondDamage(getValue(secondDamageLevels, level) / 100.0f);
      setSecondRatio(getValue(secondRatioLevels, level) / 100.0f);
    } else {
      setValue(0);
      setSecondDamage(0);
      setSecondRatio(0);
    }
  }

  @Override
  public void start() {
    castMagicDamage();
  }
}
