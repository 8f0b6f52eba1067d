/*
 * Handles a basic-attack click: while the battle is running it starts the spell item's cooldown on
 * the battle's TimerPool and applies the calculator's physical damage as basic-attack damage.
 */
package kr.lorvelor.ppmain.battle.data.champion;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class DefaultBasicAttackAction
  extends SpellEffect
{
  private ChampionSpellItem spellItem;
  private BattleActivity activity;
  
  public DefaultBasicAttackAction(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
  {
    this.activity = activity;
    this.spellItem = spellItem;
    setCalculator(calculator);
  }
  
  public void onClick()
  {
    // Clicks before the battle starts do nothing, neither cooldown nor damage.
    if (this.activity.isStartBattle())
    {
      this.spellItem.startCooldown(this.activity.getTimerPool());
      getCalculator().applyBasicAttackDamage(getCalculator().getPhysicalDamage());
    }
  }
}
