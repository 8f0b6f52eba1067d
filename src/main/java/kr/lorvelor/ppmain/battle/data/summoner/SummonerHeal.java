/*
 * Restores an amount of HP that depends on level and adds a fixed 30% move-speed bonus for one
 * second. The heal amount is picked from "f1" by refreshChampionLevel, which the constructor calls
 * and which can be called again when the level changes.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 회복 */
public class SummonerHeal extends SpellEffect {
	private ArrayList<Double> valueList;
	/**
	 * This is a fraction (0.3 means 30%), passed to applyPercentMoveSpeed under the spell key.
	 */
	private float percentMoveSpeedIncrease;

	public SummonerHeal(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpellSlotView.getSummonerSpellInfo().getKey());
		valueList = summonerSpell.getEffectList("f1");
		setDuriation(1.0f);
		this.percentMoveSpeedIncrease = 0.3f;
		refreshChampionLevel();
	}
	
	@Override
	public void start(){
		// HP is added once, at start. When the duration ends, only the speed bonus is removed, and
		// the healed HP stays.
		getCalculator().plusHp(getValue());
		getCalculator().applyPercentMoveSpeed(getKey(), percentMoveSpeedIncrease);
	}

	@Override
	public void duriationComplete(){
		getCalculator().terminatePercentMoveSpeed(getKey());
	}

	@Override
	public void refreshChampionLevel() {
		setValue(getValue(valueList, getCalculator().getLevel()));
	}



}
