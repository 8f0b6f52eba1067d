/*
 * Warwick's W registers itself under the spell key. A click pays the mana cost for the spell
 * item's current level and then starts its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.warwick;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class WarwickW extends SpellAction {
	private ChampionSpellItem spellItem;

	public WarwickW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		setKey(spellItem.getChampionSpellInfo().getKey());
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}
}
