/*
 * Lowers magic resistance on the calculator returned by getOtherCalculator. The level value is
 * stored negated, applied under the key on that calculator at start and ended there on completion.
 * Both steps refresh that calculator's stats afterwards.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class OtherCalculatorSpellBlock extends SpellEffect {

	private ArrayList<Double> valueLevels;
	private ArrayList<Double> durationLevels;
	
	public OtherCalculatorSpellBlock(String key, ChampionStatsCalculator calc, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.valueLevels = valueLevels;
		this.durationLevels = durationLevels;
		setCalculator(calc);
		setKey(key);
		
		refreshSpellLevel(0);
	}

	@Override
	public void duriationComplete() {
		getCalculator().getOtherCalculator().terminateEffectSpellBlock(getKey());
		getCalculator().getOtherCalculator().refreshStats();
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			// A level entry of 15 is stored as -15, so applying it subtracts from the other side.
			setValue(-getValue(valueLevels, rank));
			setDuriation(getValue(durationLevels, rank));
		} else {
			setValue(0);
			setDuriation(0);
		}
	}

	@Override
	public void start() {
		getCalculator().getOtherCalculator().applyEffectSpellBlock(getKey(), getValue());
		getCalculator().getOtherCalculator().refreshStats();
	}
}
