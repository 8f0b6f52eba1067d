/*
 * Lowers a percent spell-block stat on the caster's calculator for the spell's duration. start
 * registers the change under the spell's key and duriationComplete removes it by the same key, and
 * the calculator's stats are recomputed after each step.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SpellBlockReductionSpell extends SpellEffect {
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;

	@Override
	public void duriationComplete() {
		this.getCalculator().terminateEffectPercentSpellBlock(this.getKey());
		this.getCalculator().refreshStats();
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			// Level values are stored negated as fractions: 30 becomes -0.3, so the applied effect
			// is negative.
			this.setValue(-this.getValue(this.valueLevels, level) / 100.0f);
			this.setDuriation(this.getValue(this.durationLevels, level));
		} else {
			this.setValue(0.0f);
			this.setDuriation(0.0f);
		}

	}

	@Override
	public void start() {
		this.getCalculator().applyEffectPercentSpellBlock(this.getKey(),
				this.getValue());
		// refreshStats runs after each change so the calculator's stats are recomputed with the
		// modifier in place or removed.
		this.getCalculator().refreshStats();
	}

	public SpellBlockReductionSpell(String key,ChampionStatsCalculator calculator,
			ArrayList<Double> durations, ArrayList<Double> ratios) {
		this.durationLevels = durations;
		this.valueLevels = ratios;
		this.setCalculator(calculator);
		this.setKey(key);
		this.refreshSpellLevel(0);
	}

}
