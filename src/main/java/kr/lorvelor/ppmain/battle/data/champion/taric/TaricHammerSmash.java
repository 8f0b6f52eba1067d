/*
 * Sets up a spell whose action list holds a magic damage effect from e1 and a1, then a
 * ChampionDamageAction and a DelayedDamageAction, then the spell itself. Both damage actions
 * receive the spell key and the same e2 and e3 lists. Clicking spends mana, reports the cast
 * through refreshUsedSpell and keeps the started timer so reduceCooldownSecond can cut the
 * remaining cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.ChampionDamageAction;
import spell.DelayedDamageAction;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

public class TaricHammerSmash extends SpellAction {
  private ChampionSpellItem item;
  private CooldownTimer cooldownTimer;

  public TaricHammerSmash(BattleActivity battleActivity, ChampionStatsCalculator calc,
      ChampionSpellItem item) {
    super();
    this.item = item;
    setCalculator(calc);
    SpellInfo spellInfo = item.getChampionSpellInfo();
    setKey(spellInfo.getKey());

    ArrayList<Double> eList = spellInfo.getEffectList("e1");
    ArrayList<Double> aList = spellInfo.getEffectList("a1");
    MagicDamageEffect eff = new MagicDamageEffect(calc, eList, aList);
    getActionItemList().add(eff);
    ArrayList<Double> qList = spellInfo.getEffectList("e2");
    ArrayList<Double> wList = spellInfo.getEffectList("e3");
    // The same qList and wList objects are handed to the delayed action below, so both actions
    // read the same e2 and e3 data.
    ChampionDamageAction selfDamage = new ChampionDamageAction(getKey(),calc,qList,wList);
    getActionItemList().add(selfDamage);
    DelayedDamageAction del = new DelayedDamageAction(getKey(), calc, qList, wList);
    getActionItemList().add(del);
    getActionItemList().add(this);
  }

  @Override
  public void onClick() {
    getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
    getCalculator().refreshUsedSpell(getKey());
    // The returned timer replaces any earlier one, so only the newest cast's cooldown receives
    // reductions.
    cooldownTimer = item.startTimer();
  }

  @Override
  public void reduceCooldownSecond(float second) {
    // Without a recorded timer, or once it has finished, the reduction is ignored.
    if (cooldownTimer != null && cooldownTimer.isCooldown()) {
      cooldownTimer.reduceCooldown(second);
    }
  }

}
