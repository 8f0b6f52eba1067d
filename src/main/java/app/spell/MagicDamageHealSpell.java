/*
 * Deals magic damage scaled by one stat chosen by name and heals the caster by a percentage of it.
 * The constructor resolves the name to a RatioTypes.RatioType once; start reads that stat's
 * current value through RatioTypes.getRatioTypeValue, applies value plus ratio times the stat, and
 * heals from what applyMagicDamageSpell returns.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MagicDamageHealSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private RatioTypes.RatioType ratioType;
	private ArrayList<Double> percentDamageHealLevels;
	private float ratio;
	private float percentDamageHeal;

	public float getPercentDamageHeal() {
		return this.percentDamageHeal;
	}

	public float getRatio() {
		return this.ratio;
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setRatio(this.getValue(this.ratioLevels, level));
			this.setValue(this.getValue(this.valueLevels, level));
			// The heal percentage is stored as a fraction: 20 becomes 0.2.
			this.setPercentDamageHeal(this.getValue(this.percentDamageHealLevels, level) / 100.0f);
		} else {
			this.setRatio(0.0f);
			this.setValue(0.0f);
			this.setPercentDamageHeal(0.0f);
		}

	}

	public void setPercentDamageHeal(float ratio) {
		this.percentDamageHeal = ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		float totalStat = RatioTypes.getRatioTypeValue(this.getCalculator(), this.ratioType);
		// Example: value 60, ratio 0.4 and a stat of 150 give 120; with a 0.2 heal the caster
		// gains 20 percent of the amount the damage call returns.
		float damage = this.getValue() + this.getRatio() * totalStat;
		damage = this.getCalculator().applyMagicDamageSpell(damage);
		this.getCalculator().plusHp(damage * this.getPercentDamageHeal());
	}

	public MagicDamageHealSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> ratios,
			String ratioType, ArrayList<Double> percentDamageHealLevels) {
		this.valueLevels = baseDamages;
		this.ratioLevels = ratios;
		this.ratioType = RatioTypes.getRatioType(ratioType);
		this.percentDamageHealLevels = percentDamageHealLevels;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
