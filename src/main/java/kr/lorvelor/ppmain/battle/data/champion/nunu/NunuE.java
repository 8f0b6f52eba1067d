/*
 * Builds a spell action that carries a magic damage effect and a move speed reduction on another
 * champion, both read from the slot's spell info. On click it charges mana and starts the slot
 * timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.nunu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class NunuE extends SpellAction {

	private ChampionSpellItem spellItem;

	public NunuE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem){
		spellItem = championSpellItem;
		setCalculator(calculator);
		
		SpellInfo info = championSpellItem.getChampionSpellInfo();
		setKey(info.getKey());

		ArrayList<Double> baseValueList = info.getEffectList("e1");
		ArrayList<Double> additionalList = info.getEffectList("a1");
		MagicDamageEffect mgicAttackReduceEffect = new MagicDamageEffect(calculator, baseValueList, additionalList);
		getActionItemList().add(mgicAttackReduceEffect);

		// The slow takes its base list from "e3" and its additional list from "e2", in that order,
		// and gets the spell key as its first argument.
		ArrayList<Double> baseValueList2 = info.getEffectList("e3");
		ArrayList<Double> additionalList2 = info.getEffectList("e2");
		OtherChampionMoveSpeedReduceEffect moveSpeedReduceEffect = new OtherChampionMoveSpeedReduceEffect(info.getKey(), calculator, baseValueList2,
				additionalList2);
		getActionItemList().add(moveSpeedReduceEffect);

		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		// The cost is looked up at click time for the slot's current level, so leveling the spell
		// changes the next charge.
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startTimer();
	}
}
