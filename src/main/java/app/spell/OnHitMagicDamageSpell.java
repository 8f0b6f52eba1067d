/*
 * Adds magic damage to basic attacks for the spell's duration. start arms the effect, each
 * receiveBasicAttackNotify while armed applies a flat value plus a ratio of a chosen stat, and
 * duriationComplete disarms it. The stat is picked from a RatioTypes link string and defaults to
 * magic damage.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class OnHitMagicDamageSpell extends SpellEffect {
  private float ratio;
  private RatioTypes.RatioType ratioType;

  private ArrayList<Double> valueLevels;
  private ArrayList<Double> ratioLevels;
  private ArrayList<Double> durationLevels;

  /**
   * True from start until duriationComplete; attacks outside that window add nothing.
   */
  private boolean triggered;

  public OnHitMagicDamageSpell(ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
    this(calculator, durationLevels, valueLevels, ratioLevels, RatioTypes.LINK_MAGIC);
  }

  public OnHitMagicDamageSpell(ChampionStatsCalculator calculator, ArrayList<Double> durationLevels,
      ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels, String type) {
    this.valueLevels = valueLevels;
    this.ratioLevels = ratioLevels;
    this.durationLevels = durationLevels;
    // A null or unknown string maps to NONE, whose stat value is 0, leaving only the flat value.
    this.ratioType = RatioTypes.getRatioType(type);

    setCalculator(calculator);
    refreshSpellLevel(0);
    triggered = false;
  }

  @Override
  public void duriationComplete() {
    triggered = false;
  }

  public float getRatio() {
    return ratio;
  }

  @Override
  public void receiveBasicAttackNotify(float attackDamage) {
    if (triggered) {
      // The incoming attackDamage is not used. Example: value 10, magic damage 100 and ratio 0.3
      // give 40.
      float magicDamage = getValue() + RatioTypes.getRatioTypeValue(getCalculator(), ratioType) * getRatio();
      getCalculator().applyMagicDamage(magicDamage);
    }
  }

  @Override
  public void refreshSpellLevel(int level) {
    if (level > 0) {
      setRatio(getValue(ratioLevels, level));
      setValue(getValue(valueLevels, level));
      setDuriation(getValue(durationLevels, level));
    } else {
      setRatio(0);
      setValue(0);
      setDuriation(0);
    }
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public void start() {
    triggered = true;
  }
}
