/*
 * Defines a castable movement speed boost. The constructor registers a PercentMoveSpeedEffect,
 * given a fixed 3-second duration and the e1 values doubled, followed by the spell itself. Casting
 * spends mana and starts the cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.teemo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PercentMoveSpeedEffect;

import app.champion.SpellInfo;

public class MoveQuick extends SpellAction {
	private ChampionSpellItem spellItem;
	
	public MoveQuick(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		
		SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
		setKey(championSpellInfo.getKey());
		
		ArrayList<Double> durationList = new ArrayList<Double>();
		// Only one duration entry, 3.0, is supplied, unlike the per-level e1 list.
		durationList.add(3.0);
		ArrayList<Double> multipleValueList = getMultipleValueList(championSpellInfo.getEffectList("e1"), 2);
		
		PercentMoveSpeedEffect PercentMoveSpeedEffect = new PercentMoveSpeedEffect(getKey(), calculator, durationList, multipleValueList);
		getActionItemList().add(PercentMoveSpeedEffect);
		
		getActionItemList().add(this);
	}
	
	/**
	 * Returns a new list with each value multiplied by plus, so 15.0 with plus 2 gives 30.0. The
	 * input list is left unchanged, and an empty input gives an empty list.
	 */
	private ArrayList<Double> getMultipleValueList(ArrayList<Double> valueList, int plus) {
		ArrayList<Double> newList = new ArrayList<Double>();
		for(Double value : valueList) {
			newList.add(value * plus);
		}
		
		return newList;
	}
	
	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}
}
