/*
 * Percentage attack-speed bonus with no duration: startAction and stopAction apply and end it by
 * key through the same calculator methods that PercentAttackSpeed uses, so callers must call them
 * in pairs.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PercentAttackSpeedAction extends SpellEffect {

	private ArrayList<Double> valueLevels;
	
	public PercentAttackSpeedAction(String key, ChampionStatsCalculator controller, ArrayList<Double> valueLevels) {
		this.valueLevels = valueLevels;
		setKey(key);
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			// An entry of 25 in the list becomes 0.25.
			setValue(getValue(valueLevels, rank) / 100);
		} else {
			setValue(0);
		}
	}
	
	public void startAction() {
		getCalculator().applyPercentAttackSpeed(getKey(), getValue());
	}
	
	public void stopAction() {
		getCalculator().terminatePercentAttackSpeed(getKey());
	}
	
}
