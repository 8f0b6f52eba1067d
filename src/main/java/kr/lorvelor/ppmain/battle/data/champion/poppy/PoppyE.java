/*
 * Builds a spell action that deals physical damage and stuns. Each damage input merges two spell
 * info lists, and on click the action charges mana and starts the slot timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.champion.Util;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PhysicalDamageSpell;
import app.spell.SpellAction;
import app.spell.SturnEffect;

import app.champion.SpellInfo;

public class PoppyE extends SpellAction {

	private ChampionSpellItem spellItem;

	public PoppyE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
		spellItem = championSpellItem;
		setCalculator(calculator);

		SpellInfo info = championSpellItem.getChampionSpellInfo();

		ArrayList<Double> damageList1 = info.getEffectList("e1");
		ArrayList<Double> damageList2 = info.getEffectList("e2");
		// The base damage merges "e1" with "e2" through Util.getPlusArrayList.
		ArrayList<Double> phyiscalDamageList = Util.getPlusArrayList(damageList1, damageList2);
		ArrayList<Double> aPhyiscalDamageList = info.getEffectList("a1");
		// "a1" is fetched twice and combined with itself, so the additional list is built from the
		// same values taken twice.
		ArrayList<Double> aPhyiscalDamageList2 = info.getEffectList("a1");
		ArrayList<Double> aPhyiscalDamageList3 = Util.getPlusArrayList(aPhyiscalDamageList, aPhyiscalDamageList2);
		PhysicalDamageSpell physicalDamageSpell = new PhysicalDamageSpell(calculator, phyiscalDamageList, aPhyiscalDamageList3);
		getActionItemList().add(physicalDamageSpell);

		ArrayList<Double> stunDurationList = info.getEffectList("e3");
		// The stun reads its duration values from "e3" and follows the damage spell in the action
		// list.
		SturnEffect sturnEffect = new SturnEffect(calculator, stunDurationList);
		getActionItemList().add(sturnEffect);

		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startTimer();
	}

}
