/*
 * Implements Warwick's E. The constructor registers, under the spell key, a damage reduction
 * effect with the fixed value 2.5 over the e1 durations and a stun effect over the e3 durations,
 * then the action itself. A click pays the mana cost and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.warwick;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.PercentDamageReduceEffect;

import app.champion.SpellInfo;

public class WarwickE extends SpellAction {
	private ChampionSpellItem spellItem;

	public WarwickE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		ArrayList<Double> valueList = new ArrayList<>();
		valueList.add(2.5d);
		ArrayList<Double> duriationList = spellInfo.getEffectList("e1");
		PercentDamageReduceEffect reduceDamageAction = new PercentDamageReduceEffect(getKey(),
				calculator, valueList, duriationList);
		getActionItemList().add(reduceDamageAction);
		ArrayList<Double> duriationList2 = spellInfo.getEffectList("e3");
		SturnEffect sturnEffect = new SturnEffect(calculator, duriationList2);
		getActionItemList().add(sturnEffect);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		// The cost is looked up by the spell item's current level, so it follows level-ups.
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}
}
