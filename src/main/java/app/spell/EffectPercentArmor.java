/*
 * Percentage armor change aimed either at its own calculator or, when isSelf is false, at the
 * calculator returned by getOtherCalculator. The sign of the stored value follows the target:
 * positive for self and negative for the other side. start and duriationComplete must pick the
 * same calculator so that the keyed entry they add and remove matches.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class EffectPercentArmor extends SpellEffect {

	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	private boolean isSelf;
	
	/**
	 * This form targets its own calculator by default.
	 */
	public EffectPercentArmor(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this(key, controller, durationLevels, valueLevels, true);
	}
	
	public EffectPercentArmor(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, boolean isSelf) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		this.isSelf = isSelf;
		setCalculator(controller);
		setKey(key);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void duriationComplete() {
		if (isSelf) {
			getCalculator().terminateEffectPercentArmor(getKey());
		} else {
			getCalculator().getOtherCalculator().terminateEffectPercentArmor(getKey());
		}
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			// The percent entry becomes a fraction: 25 gives 0.25, which is stored as -0.25 when
			// the effect is aimed at the other calculator.
			float v = getValue(valueLevels, rank) / 100;
			setValue(isSelf ? v : -v);
			setDuriation(getValue(durationLevels, rank));
		} else {
			setValue(0);
			setDuriation(0);
		}
	}

	@Override
	public void start() {
		if (isSelf) {
			getCalculator().applyEffectPercentArmor(getKey(), getValue());
		} else {
			getCalculator().getOtherCalculator().applyEffectPercentArmor(getKey(), getValue());
		}
	}
}
