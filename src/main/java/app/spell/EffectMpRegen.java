/*
 * Timed mana regeneration keyed by name: start applies the current amount under the key, and
 * duriationComplete ends that same key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class EffectMpRegen extends SpellEffect {

	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	
	public EffectMpRegen(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setKey(key);
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}
	
	@Override
	public void duriationComplete() {
		getCalculator().terminateEffectMpRegen(getKey());
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A non-positive rank zeroes both fields, which is also the state the constructor leaves.
		if(rank > 0)
		{
			setDuriation(getValue(durationLevels, rank));
			// The listed value is scaled by 0.2 before use, so a level entry of 10 becomes 2.
			setValue(getValue(valueLevels, rank) * 0.2f);
		}
		else
		{
			setDuriation(0);
			setValue(0);
		}
	}

	@Override
	public void start() {
		getCalculator().applyEffectMpRegen(getKey(), getValue());
	}
	
}
