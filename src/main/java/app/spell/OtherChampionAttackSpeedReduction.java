/*
 * Timed attack-speed reduction on the opposing champion, applied and ended by key through the
 * calculator's other-champion methods. The level percent is stored as a negative fraction.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class OtherChampionAttackSpeedReduction extends SpellEffect {

	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	
	public OtherChampionAttackSpeedReduction(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setKey(key);
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void duriationComplete() {
		getCalculator().terminateOtherChampionPercentReduceAttackSpeed(getKey());
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			// The duration comes from getValueApplyTenacity rather than getValue.
			setDuriation(getValueApplyTenacity(durationLevels, rank));
			// A level entry of 30 is stored as -0.3.
			setValue(-getValue(valueLevels, rank) / 100);
		} else {
			setDuriation(0);
			setValue(0);
		}
	}
	
	@Override
	public void start() {
		getCalculator().applyOtherChampionPercentReduceAttackSpeed(getKey(), getValue());
	}
}
