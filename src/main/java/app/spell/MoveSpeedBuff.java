/*
 * Timed movement-speed bonus keyed by name: the rank fills the duration and the amount from the
 * level lists. start applies the amount under the key, and duriationComplete ends that key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MoveSpeedBuff extends SpellEffect {

	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	
	public MoveSpeedBuff(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setKey(key);
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void duriationComplete() {
		getCalculator().terminateMoveSpeed(getKey());
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank at or below zero zeroes both values, which is the state the constructor leaves.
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
		getCalculator().applyMoveSpeed(getKey(), getValue());
	}
	
}
