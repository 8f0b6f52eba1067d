/*
 * A Ryze spell whose action list holds only itself. A click charges the level's MP cost and calls
 * startTimer with argument 2. Unlike the other Ryze spells, it does not report its key to the
 * calculator.
 */
package kr.lorvelor.ppmain.battle.data.champion.ryze;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class RyzeR extends SpellAction
{
	private ChampionSpellItem spellItem;

	public RyzeR(BattleActivity activity, ChampionStatsCalculator calculator , ChampionSpellItem spellItem)
	{
		this.spellItem = spellItem;
		this.setCalculator(calculator);
		this.setKey(spellItem.getChampionSpellInfo().getKey());
		this.getActionItemList().add(this);
	}

	@Override
	public void onClick()
	{
		this.getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel())); 
		spellItem.startTimer(2);
	}
}
