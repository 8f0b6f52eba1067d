/*
 * Deals physical damage built from a flat value and up to two stat ratios, each stat chosen by
 * name through RatioTypes. Each cast lands one hit: start applies it at once when the level has no
 * duration, and otherwise duriationComplete applies it. addPercentDamage can queue a one-time
 * multiplier that the next hit consumes. The shorter constructors chain to the last one, which
 * defaults the first stat name to attackdamage, leaves the second ratio and duration lists null,
 * and sets ignoreDefense to false unless it is given.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PhysicalDamageSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> firstRatioLevels;
	private RatioTypes.RatioType firstRatioType;
	private ArrayList<Double> secondRatioLevels;
	private RatioTypes.RatioType secondRatioType;
	private ArrayList<Double> durationLevels;
	private float firstRatio;
	private float secondRatio;
	/**
	 * One-shot bonus fraction set by addPercentDamage and reset to 0 by the next applyDamage.
	 */
	private float percentDamage;
	/**
	 * Passed unchanged to applyPhysicalDamageSpell on every hit.
	 */
	private boolean ignoreDefense;

	private void applyDamage() {
		float totalAD = RatioTypes.getRatioTypeValue(this.getCalculator(),
				this.firstRatioType);
		float totalSD = RatioTypes.getRatioTypeValue(this.getCalculator(),
				this.secondRatioType);
		float damage = this.getValue() + this.getFirstRatio() * totalAD
				+ this.getSecondRatio() * totalSD;

		// Example: a 200 hit with percentDamage 0.25 becomes 250, and the bonus is cleared so
		// later hits return to 200.
		if (this.percentDamage > 0.0f) {
			damage += this.percentDamage * damage;
			this.percentDamage = 0.0f;
		}

		this.getCalculator().applyPhysicalDamageSpell(damage,
				this.ignoreDefense);
	}

	private boolean hasDuriation() {
		return this.getDuriation() > 0.0f;
	}

	/**
	 * Replaces any pending bonus instead of adding to it: calling with 0.1 and then 0.2 leaves
	 * 0.2.
	 */
	public void addPercentDamage(float percentDamage) {
		this.percentDamage = percentDamage;
	}

	@Override
	public void duriationComplete() {
		// With zero duration start has already dealt the hit, so this check keeps the hit from
		// landing twice.
		if (this.hasDuriation()) {
			this.applyDamage();
		}

	}

	public float getFirstRatio() {
		return this.firstRatio;
	}

	public float getSecondRatio() {
		return this.secondRatio;
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setValue(this.getValue(this.valueLevels, level));
			this.setFirstRatio(this.getValue(this.firstRatioLevels, level));
			this.setSecondRatio(this.getValue(this.secondRatioLevels, level));
			this.setDuriation(this.getValue(this.durationLevels, level));
		} else {
			this.setValue(0.0f);
			this.setFirstRatio(0.0f);
			this.setSecondRatio(0.0f);
			this.setDuriation(0.0f);
		}

	}

	public void setFirstRatio(float firstRatio) {
		this.firstRatio = firstRatio;
	}

	public void setSecondRatio(float secondRatio) {
		this.secondRatio = secondRatio;
	}

	@Override
	public void start() {
		if (!this.hasDuriation()) {
			this.applyDamage();
		}

	}

	public PhysicalDamageSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> valueLevels, ArrayList<Double> ratios) {
		this(calculator, valueLevels, ratios, "attackdamage", null, null, null,
				false);
	}

	public PhysicalDamageSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> baseRatios,
			boolean ignoreDefense) {
		this(calculator, baseDamages, baseRatios, "attackdamage", null, null,
				null, ignoreDefense);
	}

	public PhysicalDamageSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> baseRatios,
			String ratioType) {
		this(calculator, baseDamages, baseRatios, ratioType, null, null, null,
				false);
	}

	public PhysicalDamageSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> ratios,
			String ratioType1, ArrayList<Double> baseRatios2,
			String ratioType2) {
		this(calculator, baseDamages, ratios, ratioType1, baseRatios2,
				ratioType2, null, false);
	}

	public PhysicalDamageSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> ratios,
			String ratioType, ArrayList<Double> baseRatios2, String ratioType2,
			ArrayList<Double> durations, boolean ignoreDefense) {
		this.valueLevels = baseDamages;
		this.firstRatioLevels = ratios;
		this.firstRatioType = RatioTypes.getRatioType(ratioType);
		this.secondRatioLevels = baseRatios2;
		this.secondRatioType = RatioTypes.getRatioType(ratioType2);
		this.ignoreDefense = ignoreDefense;
		this.durationLevels = durations;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}
}
