/*
 * Keyed magic-resistance bonus whose amount is a base value plus a ratio of the calculator's magic
 * damage, computed when start runs. Both applying and ending the keyed effect are followed by
 * refreshStats on the same calculator, so derived stats show the change at once.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class EffectSpellBlock extends SpellEffect {

	private float ratio;
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	
	/**
	 * This form leaves out ratio levels by passing null.
	 */
	public EffectSpellBlock(String key, ChampionStatsCalculator calc, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this(key, calc, durationLevels, valueLevels, null);
	}
	
	public EffectSpellBlock(String key, ChampionStatsCalculator calc, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		this.ratioLevels = ratioLevels;
		setCalculator(calc);
		setKey(key);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void duriationComplete() {
		// Stats are recomputed after the removal; without refreshStats they would still include
		// the bonus.
		getCalculator().terminateEffectSpellBlock(getKey());
		getCalculator().refreshStats();
	}
	
	public float getRatio() {
		return ratio;
	}
	
	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			setValue(getValue(valueLevels, rank));
			setDuriation(getValue(durationLevels, rank));
			setRatio(getValue(ratioLevels, rank));
		} else {
			setValue(0);
			setDuriation(0);
			setRatio(0);
		}
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		// Example: base 20, ratio 0.1 and magic damage 150 give 20 + 15 = 35. Magic damage is read
		// only at start, so later changes do not alter an active bonus.
		float v = getValue() + getRatio() * getCalculator().getMagicDamage();
		getCalculator().applyEffectSpellBlock(getKey(), v);
		getCalculator().refreshStats();
	}
	
}
