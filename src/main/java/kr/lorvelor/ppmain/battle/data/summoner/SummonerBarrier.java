/*
 * Builds a timed shield for one champion's calculator. The constructor keeps the spell's "f1"
 * list, sets a two-second duration and picks the value for the calculator's current level. start
 * registers the shield under the spell key, and duriationComplete removes it by that same key.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 방어막 */
public class SummonerBarrier extends SpellEffect {
	/**
	 * Kept so that refreshChampionLevel can pick a new shield value from the same list whenever
	 * the level changes.
	 */
	private ArrayList<Double> valueList;

	public SummonerBarrier(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpell.getKey());
		valueList = summonerSpell.getEffectList("f1");
		setDuriation(2.0f);
		// This must run after setCalculator and the valueList assignment, because it reads both of
		// them.
		refreshChampionLevel();
	}
	
	@Override
	public void start(){
		getCalculator().applyDefenseShield(getKey(), getValue());
	}
	

	@Override
	public void duriationComplete(){
		getCalculator().terminateDefenseShield(getKey());
	}

	@Override
	public void refreshChampionLevel() {
		setValue(getValue(valueList, getCalculator().getLevel()));
	}

}
