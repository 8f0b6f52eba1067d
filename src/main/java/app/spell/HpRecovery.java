/*
 * One-shot heal whose size combines a flat value, a share of magic damage and a share of missing
 * health. The total can be multiplied and is then raised by a bonus fraction when health is low.
 * The three-argument constructor passes null missing-health levels, and the shorter forms pass 0
 * for both threshold and bonus ratio. multipleValue is public state set from outside; a level
 * refresh and duriationComplete reset it to 0, which turns the multiplier off.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class HpRecovery extends SpellEffect {

	private float magicRatio;
	private float missingHpRatio;
	private float multipleValue;
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> magicRatioLevels;
	private ArrayList<Double> missingHpRatioLevels;
	/**
	 * Health fraction at or below which bonusRatio applies; it is compared against current health
	 * over max health.
	 */
	private float hpThreshold;
	/**
	 * Extra fraction of the heal added when health is low; 0.5 makes the heal 1.5 times larger.
	 */
	private float bonusRatio;
	
	public HpRecovery(ChampionStatsCalculator controller, ArrayList<Double> valueLevels, ArrayList<Double> magicRatioLevels) {
		this(controller, valueLevels, magicRatioLevels, null);
	}
	
	public HpRecovery(ChampionStatsCalculator controller, ArrayList<Double> valueLevels, ArrayList<Double> magicRatioLevels, ArrayList<Double> missingHpRatioLevels) {
		this(controller, valueLevels, magicRatioLevels, missingHpRatioLevels, 0, 0);
	}
	
	public HpRecovery(ChampionStatsCalculator controller, ArrayList<Double> valueLevels, ArrayList<Double> magicRatioLevels, ArrayList<Double> missingHpRatioLevels, float hpThreshold, float bonusRatio) {
		this.valueLevels = valueLevels;
		this.magicRatioLevels = magicRatioLevels;
		this.missingHpRatioLevels = missingHpRatioLevels;
		this.hpThreshold = hpThreshold;
		this.bonusRatio = bonusRatio;
		setCalculator(controller);
		
		refreshSpellLevel(0);
	}

	private float getMissingHpRatio() {
		return missingHpRatio;
	}

	private float getMultipleValue() {
		return multipleValue;
	}

	private void setMissingHpRatio(float ratio) {
		this.missingHpRatio = ratio;
	}
	
	private float getMagicRatio() {
		return magicRatio;
	}

	private void setMagicRatio(float magicRatio) {
		this.magicRatio = magicRatio;
	}

	@Override
	public void duriationComplete() {
		setMultipleValue(0);
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			setValue(getValue(valueLevels, rank));
			setMagicRatio(getValue(magicRatioLevels, rank));
			setMissingHpRatio(getValue(missingHpRatioLevels, rank));
			setMultipleValue(0);
		} else {
			setValue(0);
			setMagicRatio(0);
			setMissingHpRatio(0);
			setMultipleValue(0);
		}
	}

	public void setMultipleValue(float multipleValue) {
		this.multipleValue = multipleValue;
	}

	@Override
	public void start() {
		float bonus = 0;
		// With a threshold of 0, the bonus applies only when current health divided by max health
		// is at or below 0.
		if (getCalculator().getCurrHp() / getCalculator().getMaxHp() <= hpThreshold) {
			bonus = bonusRatio;
		}
		// Missing health here is getMaxHp minus getChampionHp, scaled by the missing-health ratio.
		float v = getValue() + getCalculator().getMagicDamage() * getMagicRatio() + ((getCalculator().getMaxHp() - getCalculator().getChampionHp()) * getMissingHpRatio());
		// The multiplier is used only when positive, so 0 or a negative value leaves v unchanged.
		if (getMultipleValue() > 0) {
			v *= getMultipleValue();
		}
		// Example: a v of 100 with a bonus of 0.3 heals 130; without the low-health condition the
		// heal is 100.
		getCalculator().plusHp(v + bonus * v);
	}
}
