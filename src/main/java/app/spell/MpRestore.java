/*
 * Instant mana gain with no key or duration: start adds the levelled value through plusMp, and a
 * rank of 0 or below sets that value to zero.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MpRestore extends SpellEffect {

	private ArrayList<Double> valueLevels;
	
	public MpRestore(ChampionStatsCalculator controller, ArrayList<Double> valueLevels) {
		this.valueLevels = valueLevels;
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			setValue(getValue(valueLevels, rank));
		} else {
			setValue(0);
		}
	}

	@Override
	public void start() {
		getCalculator().plusMp(getValue());
	}
	
}
