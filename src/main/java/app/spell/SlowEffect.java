/*
 * Clears any current slow when started and marks the calculator as resisting slows until the
 * levelled duration completes, when the mark is cleared.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SlowEffect extends SpellEffect {

	private ArrayList<Double> durationLevels;
	
	public SlowEffect(ChampionStatsCalculator controller, ArrayList<Double> durationLevels) {
		this.durationLevels = durationLevels;
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}

	@Override
	public void duriationComplete() {
		getCalculator().setSlowRegist(false);
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank of 0 or below zeroes the duration.
		if (rank > 0) {
			setDuriation(getValue(durationLevels, rank));
		} else {
			setDuriation(0);
		}
	}

	@Override
	public void start() {
		// The existing slow is ended before the flag is set, so both happen in the same start.
		getCalculator().terminateSlowEffect();
		getCalculator().setSlowRegist(true);
	}
	
}
