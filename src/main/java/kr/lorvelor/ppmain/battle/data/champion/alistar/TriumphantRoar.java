/*
 * Builds a spell that restores HP from the e2 and a1 lists, with the spell itself after the
 * recovery in its action list. Clicking pays the mana cost for the item's current level and starts
 * its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.alistar;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.HpRecovery;

import app.champion.SpellInfo;

public class TriumphantRoar
  extends SpellAction
{
  private ChampionSpellItem spellItem;
  
  public TriumphantRoar(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
  {
    this.spellItem = spellItem;
    setCalculator(calculator);
    SpellInfo spell = spellItem.getChampionSpellInfo();
    ArrayList<Double> e2List = spell.getEffectList("e2");
    ArrayList<Double> a1List = spell.getEffectList("a1");
    HpRecovery hpRecovery = new HpRecovery(calculator, e2List, a1List);
    getActionItemList().add(hpRecovery);
    getActionItemList().add(this);
  }
  
  public void onClick()
  {
    // The cost is looked up for the level at click time, so raising the spell level changes the
    // next payment.
    getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
    spellItem.startTimer();
  }
}
