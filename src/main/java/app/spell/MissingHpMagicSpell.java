/*
 * Deals magic damage that grows with the opposing champion's missing health: a flat value plus a
 * per-level percentage of maximum minus current health, read when start runs.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MissingHpMagicSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private float ratio;

	public float getRatio() {
		return this.ratio;
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			// Level values are percentages: 10 becomes 0.1.
			this.setRatio(this.getValue(this.ratioLevels, level) * 0.01f);
			this.setValue(this.getValue(this.valueLevels, level));
		} else {
			this.setRatio(0.0f);
			this.setValue(0.0f);
		}

	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		ChampionStatsCalculator enemyCalculator = this.getCalculator().getOtherCalculator();
		float missingHp = enemyCalculator.getMaxHp()
				- enemyCalculator.getCurrHp();
		// Example: a target at 400 of 1000 health is missing 600, so ratio 0.1 with value 50 deals
		// 110. A target at full health takes only the flat value.
		float damage = this.getValue() + missingHp * this.getRatio();
		this.getCalculator().applyMagicDamageSpell(damage);
	}

	public MissingHpMagicSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> magicRatios) {
		this.valueLevels = baseDamages;
		this.ratioLevels = magicRatios;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
