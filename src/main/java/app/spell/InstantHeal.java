/*
 * Heal over time built from repeated instant heals: start heals once with the base plus the ratio
 * times magic damage, and each refreshDuriation callback heals again by the same formula. The
 * duration is a single fixed number given at construction and set for every positive rank.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class InstantHeal extends SpellEffect {

	private float ratio;
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private float duration;
	
	public InstantHeal(ChampionStatsCalculator controller, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels, float duration) {
		this.valueLevels = valueLevels;
		this.ratioLevels = ratioLevels;
		this.duration = duration;
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}

	private float getRatio() {
		return ratio;
	}

	/**
	 * Magic damage is read on every call, so later ticks follow its current value.
	 */
	private void healWithMagic() {
		float v = getValue() + getCalculator().getMagicDamage() * getRatio();
		getCalculator().plusHp(v);
	}
	
	private void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void refreshDuriation() {
		healWithMagic();
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank of 0 or less also zeroes the duration.
		if (rank > 0) {
			setValue(getValue(valueLevels, rank));
			setRatio(getValue(ratioLevels, rank));
			setDuriation(duration);
		} else {
			setValue(0);
			setRatio(0);
			setDuriation(0);
		}
	}

	@Override
	public void start() {
		healWithMagic();
	}
	
}
