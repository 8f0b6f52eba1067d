/*
 * Silences the opposing champion for a levelled duration passed through getValueApplyTenacity.
 * start applies the silence, and both duration completion and battle stop end it, so a stopped
 * battle does not leave the silence in place.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SilenceOtherChampion extends SpellEffect {

	private ArrayList<Double> durationLevels;
	
	public SilenceOtherChampion(ChampionStatsCalculator controller, ArrayList<Double> durationLevels) {
		this.durationLevels = durationLevels;
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void battleStopNotify() {
		getCalculator().terminateSilenceOtherChampion();
	}

	@Override
	public void duriationComplete() {
		getCalculator().terminateSilenceOtherChampion();
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank of 0 or below leaves the duration at zero.
		if (rank > 0) {
			setDuriation(getValueApplyTenacity(durationLevels, rank));
		} else {
			setDuriation(0);
		}
	}

	@Override
	public void start() {
		getCalculator().applySilenceOtherChampion();
	}

}
