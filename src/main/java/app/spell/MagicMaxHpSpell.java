/*
 * Deals magic damage equal to a fraction of the caster's own maximum health and heals the caster
 * by the same computed amount.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MagicMaxHpSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private float ratio;

	public float getRatio() {
		return this.ratio;
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setRatio(this.getValue(this.ratioLevels, level));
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
		// The level value is a percentage, while the magic ratio adds directly to the fraction:
		// value 5, magic damage 100 and ratio 0.0002 give 0.05 + 0.02 = 0.07, so 1000 maximum
		// health deals and heals 70.
		float damageRatio = 0.01f * this.getValue() + this.getCalculator().getMagicDamage() * this.getRatio();
		float totalDamage = this.getCalculator().getMaxHp() * damageRatio;
		this.getCalculator().applyMagicDamageSpell(totalDamage);
		// The heal uses totalDamage itself, not a value returned by the damage call.
		this.getCalculator().plusHp(totalDamage);
	}

	public MagicMaxHpSpell(ChampionStatsCalculator calculator,
			ArrayList<Double> baseDamages, ArrayList<Double> magicRatios) {
		this.valueLevels = baseDamages;
		this.ratioLevels = magicRatios;
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
