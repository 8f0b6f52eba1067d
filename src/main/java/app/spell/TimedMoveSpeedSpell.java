/*
 * Applies a percent movement speed change under the spell's key and switches it to a second value
 * partway through the duration. start resets the counter and applies the first value. Each
 * refreshDuriation call adds 1 to the counter and, when the counter equals the step, re-applies
 * under the same key with the second value. duriationComplete removes the key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class TimedMoveSpeedSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> duriationLevels;
	private ArrayList<Double> stepDuriationLevels;
	private ArrayList<Double> secondMoveSpeedLevels;
	private float stepDuriation;
	private float secondMoveSpeed;
	private float elapsed;

	public float getSecondMoveSpeed() {
		return this.secondMoveSpeed;
	}

	public float getStepDuriation() {
		return this.stepDuriation;
	}

	@Override
	public void refreshDuriation() {
		this.elapsed += 1.0f;

		// This is an exact equality test, and the counter only takes whole values 1, 2, 3 and so
		// on, so a fractional or zero step never matches and the first value stays for the whole
		// duration.
		if (this.elapsed == this.getStepDuriation()) {
			this.getCalculator().applyPercentMoveSpeed(this.getKey(),
					this.getSecondMoveSpeed());
		}

	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setDuriation(this.getValue(this.duriationLevels, level));
			this.setStepDuriation(this.getValue(this.stepDuriationLevels, level));
			// Both speeds are stored as fractions: 30 becomes 0.3.
			this.setValue(this.getValue(this.valueLevels, level) / 100);
			this.setSecondMoveSpeed(this.getValue(this.secondMoveSpeedLevels, level) / 100);
		} else {
			this.setDuriation(0.0f);
			this.setStepDuriation(0.0f);
			this.setValue(0.0f);
			this.setSecondMoveSpeed(0.0f);
		}

	}

	public void setSecondMoveSpeed(float moveSpeed) {
		this.secondMoveSpeed = moveSpeed;
	}

	public void setStepDuriation(float stepDuriation) {
		this.stepDuriation = stepDuriation;
	}

	@Override
	public void start() {
		// Resetting here lets a recast switch speeds again at the same step.
		this.elapsed = 0.0f;
		this.getCalculator().applyPercentMoveSpeed(this.getKey(),
				this.getValue());
	}

	@Override
	public void duriationComplete() {
		this.getCalculator().terminatePercentMoveSpeed(this.getKey());
	}

	public TimedMoveSpeedSpell(String key,ChampionStatsCalculator calculator,
			ArrayList<Double> duriations, ArrayList<Double> stepDuriations,
			ArrayList<Double> moveSpeeds, ArrayList<Double> secondMoveSpeeds) {
		this.valueLevels = moveSpeeds;
		this.duriationLevels = duriations;
		this.stepDuriationLevels = stepDuriations;
		this.secondMoveSpeedLevels = secondMoveSpeeds;
		this.setKey(key);
		this.setCalculator(calculator);
		this.refreshSpellLevel(0);
	}

}
