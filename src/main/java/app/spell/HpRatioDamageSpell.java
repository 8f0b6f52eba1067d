/*
 * Deals magic damage whose base value and magic-damage ratio slide between two per-level endpoints
 * according to the opposing champion's remaining health fraction. start applies one hit, and each
 * refreshDuriation call applies another while the duration is positive, so a level with a duration
 * repeats the hit. Both paths go through applyDamage, which interpolates base and ratio separately
 * and then adds the ratio times the caster's magic damage. The five-argument constructor passes no
 * duration list.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class HpRatioDamageSpell extends SpellEffect {
	private ArrayList<Double> firstDamageLevels;
	private ArrayList<Double> firstRatioLevels;
	private ArrayList<Double> secondDamageLevels;
	private ArrayList<Double> secondRatioLevels;
	private ArrayList<Double> durationLevels;
	private float firstDamage;
	private float firstRatio;
	private float secondDamage;
	private float secondRatio;

	/**
	 * Base and ratio use the same health fraction, read fresh on each call, so every repeated hit
	 * tracks the target's current health.
	 */
	private void applyDamage() {
		float damage = this.interpolate(this.getFirstDamage(),
				this.getSecondDamage());
		float ratio = this.interpolate(this.getFirstRatio(),
				this.getSecondRatio());
		damage += this.getCalculator().getMagicDamage() * ratio;
		this.getCalculator().applyMagicDamageSpell(damage, true);
	}

	/**
	 * Returns firstValue at zero target health and secondValue at full health. Example: first 100,
	 * second 200 and a target at 300 of 600 health give 100 + 100 * 0.5 = 150.
	 */
	private float interpolate(float firstValue, float secondValue) {
		float elapsed = this.getCalculator().getOtherCalculator().getCurrHp()
				/ this.getCalculator().getOtherCalculator().getMaxHp();
		float range = secondValue - firstValue;

		return firstValue + range * elapsed;
	}

	public float getFirstDamage() {
		return this.firstDamage;
	}

	public float getFirstRatio() {
		return this.firstRatio;
	}

	public float getSecondDamage() {
		return this.secondDamage;
	}

	public float getSecondRatio() {
		return this.secondRatio;
	}

	@Override
	public void refreshDuriation() {
		// With zero duration, such as after level 0, refresh calls add nothing beyond the hit from
		// start.
		if (this.getDuriation() > 0.0f) {
			this.applyDamage();
		}

	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setDuriation(this.getValue(this.durationLevels, level));
			this.setFirstDamage(this.getValue(this.firstDamageLevels, level));
			this.setFirstRatio(this.getValue(this.firstRatioLevels, level));
			this.setSecondDamage(this.getValue(this.secondDamageLevels, level));
			this.setSecondRatio(this.getValue(this.secondRatioLevels, level));
		} else {
			this.setDuriation(0.0f);
			this.setFirstDamage(0.0f);
			this.setFirstRatio(0.0f);
			this.setSecondDamage(0.0f);
			this.setSecondRatio(0.0f);
		}

	}

	public void setFirstDamage(float damage) {
		this.firstDamage = damage;
	}

	public void setFirstRatio(float ratio) {
		this.firstRatio = ratio;
	}

	public void setSecondDamage(float damage) {
		this.secondDamage = damage;
	}

	public void setSecondRatio(float ratio) {
		this.secondRatio = ratio;
	}

	@Override
	public void start() {
		this.applyDamage();
	}

	public HpRatioDamageSpell(String key,ChampionStatsCalculator calculator,
			ArrayList<Double> defaultHpDamagesStart,
			ArrayList<Double> defaultHpRatiosStart,
			ArrayList<Double> defaultHpDamagesEnd,
			ArrayList<Double> defaultHpRatiosEnd) {
		// Chains with a null duration list; the level-0 branch of refreshSpellLevel run by the
		// target constructor does not read any list.
		this(key, calculator, defaultHpDamagesStart, defaultHpRatiosStart,
				defaultHpDamagesEnd, defaultHpRatiosEnd, null);
	}

	public HpRatioDamageSpell(String key,ChampionStatsCalculator calculator,
			ArrayList<Double> defaultHpDamagesStart,
			ArrayList<Double> defaultHpRatiosStart,
			ArrayList<Double> defaultHpDamagesEnd,
			ArrayList<Double> defaultHpRatiosEnd, ArrayList<Double> durations) {
		this.firstDamageLevels = defaultHpDamagesStart;
		this.firstRatioLevels = defaultHpRatiosStart;
		this.secondDamageLevels = defaultHpDamagesEnd;
		this.secondRatioLevels = defaultHpRatiosEnd;
		this.durationLevels = durations;
		this.setKey(key);
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
