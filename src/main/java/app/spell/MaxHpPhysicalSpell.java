/*
 * Deals physical damage once in start and once more when duriationComplete is called, both through
 * applyPhysicalDamage. Each hit sums a flat value, a ratio on physical damage above the champion's
 * own value, and a percentage of the opposing champion's maximum health. Stats are re-read at hit
 * time, so the second hit reflects any changes made during the duration.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MaxHpPhysicalSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> physicalRatioLevels;
	private ArrayList<Double> percentMaxHpDamageLevels;
	private ArrayList<Double> durationLevels;
	private float physicalRatio;
	private float percentMaxHpDamage;

	private void applyPhysicalDamage() {
		// Example: physical damage 150 over a champion value of 100 at ratio 0.8 adds 40, and 4
		// percent of a 3000 maximum health adds 120, so with value 50 one hit deals 210.
		float totalAD = this.getCalculator().getPhysicalDamage()
				- this.getCalculator().getChampionPhysicalDamage();
		float damage = this.getValue() + this.getPhysicalRatio()
				* totalAD + this.getPercentMaxHpDamage()
				* this.getCalculator().getOtherCalculator().getMaxHp();
		this.getCalculator().applyPhysicalDamageSpell(damage);
	}

	@Override
	public void duriationComplete() {
		this.applyPhysicalDamage();
	}

	public float getPercentMaxHpDamage() {
		return this.percentMaxHpDamage;
	}

	public float getPhysicalRatio() {
		return this.physicalRatio;
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setValue(this.getValue(this.valueLevels, level));
			this.setPhysicalRatio(this.getValue(this.physicalRatioLevels, level));
			// Stored as a fraction, so a level value of 4 becomes 0.04.
			this.setPercentMaxHpDamage(this.getValue(this.percentMaxHpDamageLevels, level) / 100.0f);
			this.setDuriation(this.getValue(this.durationLevels, level));
		} else {
			this.setValue(0.0f);
			this.setPhysicalRatio(0.0f);
			this.setPercentMaxHpDamage(0.0f);
			this.setDuriation(0.0f);
		}

	}

	public void setPercentMaxHpDamage(float ratio) {
		this.percentMaxHpDamage = ratio;
	}

	public void setPhysicalRatio(float ratio) {
		this.physicalRatio = ratio;
	}

	@Override
	public void start() {
		this.applyPhysicalDamage();
	}

	public MaxHpPhysicalSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> physicalRatios,
			ArrayList<Double> percentMaxHpDamages, ArrayList<Double> durations) {
		this.valueLevels = baseDamages;
		this.physicalRatioLevels = physicalRatios;
		this.percentMaxHpDamageLevels = percentMaxHpDamages;
		this.durationLevels = durations;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
