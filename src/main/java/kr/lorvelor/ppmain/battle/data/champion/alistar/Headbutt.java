/*
 * Builds a spell that deals magic damage from the e2 and a1 lists and then applies a stun, with
 * the spell itself last in its action list. Clicking pays the mana cost for the item's current
 * level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.alistar;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class Headbutt
  extends SpellAction
{
  private ChampionSpellItem spellItem;
  
  public Headbutt(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
  {
    this.spellItem = spellItem;
    setCalculator(calculator);
    SpellInfo spell = spellItem.getChampionSpellInfo();
    ArrayList<Double> e2List = spell.getEffectList("e2");
    ArrayList<Double> a1List = spell.getEffectList("a1");
    MagicDamageEffect d = new MagicDamageEffect(calculator, e2List, a1List);
    getActionItemList().add(d);
    // The stun gets a one-entry list of 1.0, which SpellEffect.getValue returns at any spell
    // level.
    ArrayList<Double> stunList = new ArrayList<Double>();
    stunList.add(Double.valueOf(1.0D));
    SturnEffect stun = new SturnEffect(calculator, stunList);
    getActionItemList().add(stun);
    getActionItemList().add(this);
  }
  
  public void onClick()
  {
    getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
    spellItem.startTimer();
  }
}
