/*
 * Instant fixed damage with no key or duration: the rank selects a base value and a magic-damage
 * ratio. start sends the base plus the ratio times the calculator's current magic damage to
 * applyFixedDamage.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class FixedMagicDamage extends SpellEffect {

	private float ratio;
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	
	public FixedMagicDamage(ChampionStatsCalculator controller, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels) {
		this.valueLevels = valueLevels;
		this.ratioLevels = ratioLevels;
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}

	public float getRatio() {
		return ratio;
	}
	
	@Override
	public void refreshSpellLevel(int rank) {
		// A rank of 0 or below makes both terms zero.
		if (rank > 0) {
			setRatio(getValue(ratioLevels, rank));
			setValue(getValue(valueLevels, rank));
		} else {
			setRatio(0);
			setValue(0);
		}
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	@Override
	public void start() {
		// Example: base 60, ratio 0.5 and magic damage 100 give 110.
		float v = getValue() + getCalculator().getMagicDamage() * getRatio();
		getCalculator().applyFixedDamage(v);
	}

}
