/*
 * Strengthens basic attacks for a time: start sets an active flag, and while it is set
 * getFixedDamageWhenBasicAttack returns a flat value plus a ratio of physical damage. When the
 * duration completes, the flag is cleared and the levelled percent bonus is passed to
 * applyPercentPhysicalDamage under the key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PhysicalDamageOnBasicAttack extends SpellEffect {

	private float ratio;
	private float addPercentDamage;
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> addPercentLevels;
	/**
	 * Set by start and cleared on completion; the constructor leaves it false, so no extra damage
	 * is returned before the first start.
	 */
	private boolean active;
	
	public PhysicalDamageOnBasicAttack(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels, ArrayList<Double> ratioLevels, ArrayList<Double> addPercentLevels) {
		this.valueLevels = valueLevels;
		this.ratioLevels = ratioLevels;
		this.durationLevels = durationLevels;
		this.addPercentLevels = addPercentLevels;
		setCalculator(controller);
		setKey(key);
		
		refreshSpellLevel(0);
		
		active = false;
	}

	@Override
	public void duriationComplete() {
		//기본공격 자체에 퍼센트 데미지를 적용시키기 위한 코드
		active = false;
		getCalculator().applyPercentPhysicalDamage(getKey(), getAddPercentDamage());
	}

	public float getAddPercentDamage() {
		return addPercentDamage;
	}

	@Override
	public float getFixedDamageWhenBasicAttack() {
		if (active) {
			// Example: value 30, ratio 0.6 and physical damage 200 give 150 per basic attack while
			// active.
			return getValue() + getCalculator().getPhysicalDamage() * getRatio();
		}
		return 0;
	}

	public float getRatio() {
		return ratio;
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			setRatio(getValue(ratioLevels, rank));
			setValue(getValue(valueLevels, rank));
			setDuriation(getValue(durationLevels, rank));
			// The percent entry is turned into a fraction: 20 becomes 0.2.
			setAddPercentDamage(getValue(addPercentLevels, rank) * .01f);
		} else {
			// This branch leaves addPercentDamage unchanged, so it keeps whatever an earlier
			// positive rank set; on a new instance it is 0.
			setRatio(0);
			setValue(0);
			setDuriation(0);
		}
	}

	public void setAddPercentDamage(float addPercentDamage) {
		this.addPercentDamage = addPercentDamage;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		active = true;
	}
}
