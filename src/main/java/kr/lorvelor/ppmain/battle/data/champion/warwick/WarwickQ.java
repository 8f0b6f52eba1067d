/*
 * Implements Warwick's Q. The constructor registers a hybrid damage-and-heal effect built from the
 * spell's a1, a2, e1 and e3 lists, with null for its two other inputs, followed by the action
 * itself. A click pays the mana cost, lands a basic attack and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.warwick;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.HybridDamageHealSpell;

import app.champion.SpellInfo;

public class WarwickQ extends SpellAction {
	private ChampionSpellItem spellItem;

	public WarwickQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		ArrayList<Double> magicPercentList = spellInfo.getEffectList("a1");
		ArrayList<Double> basicAttackPercentList = spellInfo.getEffectList("a2");
		ArrayList<Double> percentHpList = spellInfo.getEffectList("e1");
		ArrayList<Double> duriationList = spellInfo.getEffectList("e3");
		HybridDamageHealSpell hybridDmgHealAction = new HybridDamageHealSpell(calculator, null, magicPercentList,
				basicAttackPercentList, percentHpList, null, duriationList);
		getActionItemList().add(hybridDmgHealAction);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		// Passes zero as the physical amount, so this hit adds no basic attack damage of its own.
		getCalculator().applyBasicAttackDamage(0f);
		spellItem.startTimer();
	}
}
