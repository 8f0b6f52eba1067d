/*
 * Timed health bonus keyed by name: the rank selects a duration and an amount from the level
 * lists. start hands the amount to the calculator under the key, and duriationComplete removes it
 * by the same key, so the key must stay the same between the two calls.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class EffectHpIncrease extends SpellEffect {

	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	
	public EffectHpIncrease(String key, ChampionStatsCalculator calc, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setKey(key);
		setCalculator(calc);
		
		refreshSpellLevel(0);
	}

	@Override
	public void duriationComplete() {
		getCalculator().terminateEffectHpIncrease(getKey());
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank at or below zero leaves both the duration and the amount at zero.
		if (rank > 0) {
			setDuriation(getValue(durationLevels, rank));
			setValue(getValue(valueLevels, rank));
		} else {
			setDuriation(0);
			setValue(0);
		}
	}

	@Override
	public void start() {
		getCalculator().applyEffectHpIncrease(getKey(), getValue());
	}
	
}
