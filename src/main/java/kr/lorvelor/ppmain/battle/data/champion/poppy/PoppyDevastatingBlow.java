/*
 * Builds a spell action around one combined damage-and-heal spell; on click it charges mana and
 * starts the slot timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.HybridDamageHealSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PoppyDevastatingBlow extends SpellAction {

	private ChampionSpellItem spellItem;

	public PoppyDevastatingBlow(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpell) {
		spellItem = championSpell;
		setCalculator(calculator);

		SpellInfo info = spellItem.getChampionSpellInfo();

		// The spell gets the "e2", "a2" and "a1" lists from spell info, a fixed one-entry percent
		// list holding 8 that is not read from spell info, the "e3" list and null as its last
		// argument.
		ArrayList<Double> baseDamageList = info.getEffectList("e2");
		ArrayList<Double> additionalDamageList = info.getEffectList("a2");
		ArrayList<Double> physicalList = info.getEffectList("a1");
		ArrayList<Double> percentList = new ArrayList<Double>();
		percentList.add((double) 8);
		ArrayList<Double> percentHealList = info.getEffectList("e3");
		HybridDamageHealSpell hybridDamageHealSpell = new HybridDamageHealSpell(calculator, baseDamageList, additionalDamageList,
				physicalList, percentList, percentHealList, null);
		getActionItemList().add(hybridDamageHealSpell);

		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		// Mana for the slot's current level is deducted before the slot timer starts.
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startTimer();
	}

}
