/*
 * Builds a spell whose action list holds a champion damage action and a percent damage effect,
 * both fed from the spell's e1 list, followed by the spell itself. Clicking clears interrupt
 * effects, pays the mana cost for the item's current level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.alistar;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.ChampionDamageAction;
import app.spell.SpellAction;
import app.spell.PercentDamageEffect;

import app.champion.SpellInfo;

public class FerociousHowl
  extends SpellAction
{
  private ChampionSpellItem spellItem;
  
  public FerociousHowl(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
  {
    this.spellItem = spellItem;
    setCalculator(calculator);
    SpellInfo spell = spellItem.getChampionSpellInfo();
    
    ArrayList<Double> e1List = spell.getEffectList("e1");
    ArrayList<Double> e3List = spell.getEffectList("e3");
    // This action takes getKey() of this spell, while the percent effect below takes the spell
    // info's key.
    ChampionDamageAction damageAction = new ChampionDamageAction(getKey(), calculator, e1List, e3List);
    getActionItemList().add(damageAction);
    
    ArrayList<Double> e4List = spell.getEffectList("e4");
    PercentDamageEffect d = new PercentDamageEffect(spell.getKey(), calculator, e1List, e4List);
    getActionItemList().add(d);
    
    getActionItemList().add(this);
  }
  
  public void onClick()
  {
    // Interrupt effects are removed before mana is paid and the timer starts.
    getCalculator().removeInterruptEffect();
    getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
    spellItem.startTimer();
  }
}
