/*
 * Deals one instant hit made of a flat value plus scaled own physical and magic damage, passed on
 * in full to applyPhysicalDamageSpell. It has no key and no duration. refreshSpellLevel sets the
 * three level values, and level 0 zeroes them.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class HybridDamageSpell extends SpellEffect {
  private float physicalRatio;
  private float magicRatio;

  private ArrayList<Double> valueLevels;
  private ArrayList<Double> physicalRatioLevels;
  private ArrayList<Double> magicRatioLevels;

  public HybridDamageSpell(ChampionStatsCalculator calculator, ArrayList<Double> valueLevels, ArrayList<Double> physicalRatioLevels,
      ArrayList<Double> magicRatioLevels) {
    this.valueLevels = valueLevels;
    this.physicalRatioLevels = physicalRatioLevels;
    this.magicRatioLevels = magicRatioLevels;

    setCalculator(calculator);
    refreshSpellLevel(0);
  }

  public float getMagicRatio() {
    return magicRatio;
  }

  public float getPhysicalRatio() {
    return physicalRatio;
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setValue(getValue(valueLevels, level));
      setPhysicalRatio(getValue(physicalRatioLevels, level));
      setMagicRatio(getValue(magicRatioLevels, level));
    } else {
      setValue(0);
      setPhysicalRatio(0);
      setMagicRatio(0);
    }
  }

  public void setMagicRatio(float magicRatio) {
    this.magicRatio = magicRatio;
  }

  public void setPhysicalRatio(float physicalRatio) {
    this.physicalRatio = physicalRatio;
  }

  @Override
  public void start() {
    // Example: value 50, physical 100 * 0.6 and magic 80 * 0.5 give 50 + 60 + 40 = 150. The magic
    // share is still sent through the physical spell call.
    float damage = getValue() +
        getCalculator().getPhysicalDamage() * getPhysicalRatio() +
        getCalculator().getMagicDamage() * getMagicRatio();
    getCalculator().applyPhysicalDamageSpell(damage);
  }
}
