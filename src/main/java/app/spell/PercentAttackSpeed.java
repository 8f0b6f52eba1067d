/*
 * Timed percentage attack-speed bonus on its own calculator: the rank picks a duration and a
 * percent, stored as a fraction. start applies it by key, and duriationComplete ends that key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PercentAttackSpeed extends SpellEffect {
	
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	
	public PercentAttackSpeed(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setKey(key);
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}

	@Override
	public void duriationComplete() {
		getCalculator().terminatePercentAttackSpeed(getKey());
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A non-positive rank zeroes both values.
		if (rank > 0) {
			setDuriation(getValue(durationLevels, rank));
			// An entry of 40 in the level list becomes 0.4.
			setValue(getValue(valueLevels, rank) / 100);
		} else {
			setDuriation(0);
			setValue(0);
		}
	}

	@Override
	public void start() {
		getCalculator().applyPercentAttackSpeed(getKey(), getValue());
	}
	
}
