/*
 * Deals one magic-damage hit built from a flat value, magic and physical damage ratios and a
 * percentage of the opposing champion's maximum health, optionally capped, then heals the caster
 * by a percentage of the result. refreshSpellLevel converts the two percentage lists to fractions
 * when it loads a level, and start combines those fields with the calculators' current stats.
 * Level 0 zeroes everything, which also removes the cap and the heal.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class HybridDamageHealSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> physicalRatioLevels;
	private ArrayList<Double> magicalRatioLevels;
	private ArrayList<Double> percentMaxHpDamageLevels;
	/**
	 * Per-level cap on the computed damage; a value of 0 or below means no cap.
	 */
	private ArrayList<Double> limitedMaxDamageLevels;
	private ArrayList<Double> percentDamageHealLevels;
	private float physicalRatio;
	private float magicalRatio;
	private float percentMaxHpDamage;
	private float limitedMaxDamage;
	private float percentDamageHeal;

	public float getLimitedMaxDamage() {
		return this.limitedMaxDamage;
	}

	public float getMagicalRatio() {
		return this.magicalRatio;
	}

	public float getPercentDamageHeal() {
		return this.percentDamageHeal;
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
			this.setMagicalRatio(this.getValue(this.magicalRatioLevels, level));
			// Both percentage lists are stored as fractions, so a level value of 5 becomes 0.05.
			this.setPercentMaxHpDamage(this.getValue(this.percentMaxHpDamageLevels, level) / 100.0f);
			this.setLimitedMaxDamage(this.getValue(this.limitedMaxDamageLevels, level));
			this.setPercentDamageHeal(this.getValue(this.percentDamageHealLevels, level) / 100.0f);
		} else {
			this.setValue(0.0f);
			this.setPhysicalRatio(0.0f);
			this.setMagicalRatio(0.0f);
			this.setPercentMaxHpDamage(0.0f);
			this.setLimitedMaxDamage(0.0f);
			this.setPercentDamageHeal(0.0f);
		}

	}

	public void setLimitedMaxDamage(float value) {
		this.limitedMaxDamage = value;
	}

	public void setMagicalRatio(float ratio) {
		this.magicalRatio = ratio;
	}

	public void setPercentDamageHeal(float ratio) {
		this.percentDamageHeal = ratio;
	}

	public void setPercentMaxHpDamage(float ratio) {
		this.percentMaxHpDamage = ratio;
	}

	public void setPhysicalRatio(float ratio) {
		this.physicalRatio = ratio;
	}

	@Override
	public void start() {
		// Physical damage is scaled here, but the whole sum is dealt as magic damage. Example:
		// value 100, magic damage 200 at 0.5, physical ratio 0 and 5 percent of a 2000 maximum
		// health give 100 + 100 + 100 = 300.
		float damage = this.getValue() + this.getCalculator().getMagicDamage()
				* this.getMagicalRatio() + this.getCalculator().getPhysicalDamage()
				* this.getPhysicalRatio() + this.getCalculator().getOtherCalculator().getMaxHp()
				* this.getPercentMaxHpDamage();

		// With a cap of 250 the 300 above drops to 250; a cap of 0 leaves it untouched.
		if (this.getLimitedMaxDamage() > 0.0f && damage > this.getLimitedMaxDamage()) {
			damage = this.getLimitedMaxDamage();
		}

		// The heal uses the value returned by applyMagicDamageSpell, not the computed damage, so
		// it follows whatever that call returns.
		damage = this.getCalculator().applyMagicDamageSpell(damage);
		this.getCalculator().plusHp(damage * this.getPercentDamageHeal());
	}

	public HybridDamageHealSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> physicalRatios,
			ArrayList<Double> magicalRatios, ArrayList<Double> percentMaxHpDamages, ArrayList<Double> limitedMaxDamage, ArrayList<Double> percentDamageHeals) {
		this.valueLevels = baseDamages;
		this.physicalRatioLevels = physicalRatios;
		this.magicalRatioLevels = magicalRatios;
		this.percentMaxHpDamageLevels = percentMaxHpDamages;
		this.limitedMaxDamageLevels = limitedMaxDamage;
		this.percentDamageHealLevels = percentDamageHeals;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
