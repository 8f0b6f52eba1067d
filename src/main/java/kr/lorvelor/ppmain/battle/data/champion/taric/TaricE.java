/*
 * Builds a spell with a magic damage effect that takes e1, a1 tied to spelldamage and f1 tied to
 * bonusarmor, plus a stun from e2, then the spell itself. Its stored value tracks the e3 entry for
 * the current level and is passed to startTimer on each click. A click also pays mana and reports
 * the cast by key. The returned timer is kept so reduceCooldownSecond can shorten it.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;
import app.spell.SturnEffect;

public class TaricE extends SpellAction {
  private ChampionSpellItem item;
  private CooldownTimer cooldownTimer;

  /**
   * e3 values by level, read in refreshSpellLevel to set the value that onClick passes to
   * startTimer.
   */
  private ArrayList<Double> duriationList;

  public TaricE(BattleActivity battleActivity, ChampionStatsCalculator calc,
      ChampionSpellItem item) {
    super();
    this.item = item;
    setCalculator(calc);
    SpellInfo spellInfo = item.getChampionSpellInfo();
    setKey(spellInfo.getKey());

    duriationList = spellInfo.getEffectList("e3");
    ArrayList<Double> eList = spellInfo.getEffectList("e1");
    ArrayList<Double> aList = spellInfo.getEffectList("a1");
    ArrayList<Double> fList = spellInfo.getEffectList("f1");
    MagicDamageEffect eff = new MagicDamageEffect(calc, eList, aList,
        "spelldamage", fList, "bonusarmor", true);
    getActionItemList().add(eff);
    ArrayList<Double> qList = spellInfo.getEffectList("e2");
    SturnEffect figeff = new SturnEffect(calc, qList);
    getActionItemList().add(figeff);
    getActionItemList().add(this);
  }

  @Override
  public void onClick() {
    getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
    getCalculator().refreshUsedSpell(getKey());
    // getValue() here returns the number stored by refreshSpellLevel, so a click at level 0 passes
    // 0.
    cooldownTimer = item.startTimer(getValue());
  }

  @Override
  public void reduceCooldownSecond(float second) {
    if (cooldownTimer != null && cooldownTimer.isCooldown()) {
      cooldownTimer.reduceCooldown(second);
    }
  }

  @Override
  public void refreshSpellLevel(int level) {
    // At level 2 the stored value becomes the entry getValue picks from e3 for level 2. It is
    // reset to 0 when the level is 0.
    if (level > 0) {
      setValue(getValue(duriationList, level));
    } else {
      setValue(0);
    }
  }

}
