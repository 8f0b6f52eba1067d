/*
 * Deals a physical-damage spell scaled by physical damage, with an extra term added only when the
 * calculator reports a critical strike. refreshSpellLevel copies the per-level base value, ratio
 * and critical ratio into fields, and start reads them together with the calculator's current
 * stats to compute and apply one hit.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class CriticalPhysicalSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private ArrayList<Double> criticalRatioLevels;
	private float ratio;
	private float criticalRatio;

	/**
	 * Scales the stored critical ratio by the critical damage above 1; with getCriticalDamage 2.0
	 * and a critical ratio of 0.5 this returns 0.5.
	 */
	public float getCriticalRatio() {
		return this.criticalRatio
				* ((this.getCalculator().getCriticalDamage() - 1.0f) / 1.0f);
	}

	public float getRatio() {
		return this.ratio;
	}

	@Override
	public void refreshSpellLevel(int level) {
		// Level 0, which the constructor passes, zeroes every field so the spell deals nothing
		// until a positive level is set.
		if (level > 0) {
			this.setRatio(this.getValue(this.ratioLevels, level));
			this.setValue(this.getValue(this.valueLevels, level));
			this.setCriticalRatio(this.getValue(this.criticalRatioLevels, level));
		} else {
			this.setRatio(0.0f);
			this.setValue(0.0f);
			this.setCriticalRatio(0.0f);
		}

	}

	public void setCriticalRatio(float criticalRatio) {
		this.criticalRatio = criticalRatio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		// Example: value 50, physical damage 100, ratio 1.0 and a critical ratio of 0.5 give 50 +
		// 100 + 50 = 200 on a critical; without one the extra term stays 0, giving 150.
		float criticalDamage = 0.0f;

		if (this.getCalculator().isCritical()) {
			criticalDamage = this.getCalculator().getPhysicalDamage()
					* this.getCriticalRatio();
		}

		float totalAD = this.getCalculator().getPhysicalDamage();
		float damage = this.getValue() + totalAD * this.getRatio()
				+ criticalDamage;
		this.getCalculator().applyPhysicalDamageSpell(damage);
	}

	public CriticalPhysicalSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> physicalRatios,
			ArrayList<Double> criticalRatios) {
		this.valueLevels = baseDamages;
		this.ratioLevels = physicalRatios;
		this.criticalRatioLevels = criticalRatios;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
