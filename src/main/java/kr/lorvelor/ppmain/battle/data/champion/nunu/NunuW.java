/*
 * Builds a spell action with one magic damage effect; on click it charges the mana cost for the
 * slot's current level and starts its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.nunu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class NunuW extends SpellAction {

	private ChampionSpellItem spellItem;

	public NunuW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
		spellItem = championSpellItem;
		setCalculator(calculator);

		SpellInfo info = championSpellItem.getChampionSpellInfo();
		setKey(info.getKey());

		ArrayList<Double> baseValueList = info.getEffectList("e1");
		ArrayList<Double> additionalList = info.getEffectList("f5");
		// Unlike NunuR, the additional list comes from "f5", and the four-argument constructor is
		// used with its flag set to true.
		MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator, baseValueList, additionalList, true);
		getActionItemList().add(magicDamageEffect);
		
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startTimer();
	}
}
