/*
 * Deals physical damage and stuns the opposing champion after a delay counted in refresh calls.
 * start arms the spell and resets the counter, each refreshDuriation call advances the counter by
 * 1, and the first call that reaches the trigger time fires the hit and the stun once.
 * duriationComplete and battleStopNotify lift the stun, and battleStopNotify also disarms any
 * pending hit.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class DelayedPhysicalStunSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private ArrayList<Double> durationLevels;
	private float ratio;
	private float triggerTime;
	private float elapsed;
	/**
	 * Set by start and cleared when the hit fires or the battle stops; this limits each cast to
	 * one hit.
	 */
	private boolean armed;

	@Override
	public void battleStopNotify() {
		this.getCalculator().terminateSturnOtherChampion();
		this.armed = false;
		this.elapsed = 0.0f;
	}

	@Override
	public void duriationComplete() {
		this.getCalculator().terminateSturnOtherChampion();
	}

	public float getRatio() {
		return this.ratio;
	}

	@Override
	public void refreshDuriation() {
		this.elapsed += 1.0f;

		if (this.elapsed >= this.triggerTime && this.armed) {
			this.armed = false;
			// Only the part of physical damage above getChampionPhysicalDamage is scaled: with 180
			// total and 100 from the champion, a ratio of 0.5 adds 40.
			float totalAD = this.getCalculator().getPhysicalDamage()
					- this.getCalculator().getChampionPhysicalDamage();
			float damage = this.getValue() + this.getRatio() * totalAD;
			this.getCalculator().applyPhysicalDamageSpell(damage, true);
			this.getCalculator().applySturnOtherChampion();
		}

	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setValue(this.getValue(this.valueLevels, level));
			// The duration spans the delay plus the level's stun length, so the effect still runs
			// for the stun length after the delay ends.
			this.setDuriation(this.triggerTime
					+ this.getValue(this.durationLevels, level));
			this.setRatio(this.getValue(this.ratioLevels, level));
		} else {
			this.setValue(0.0f);
			this.setDuriation(0.0f);
			this.setRatio(0.0f);
		}

	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void start() {
		this.armed = true;
		this.elapsed = 0.0f;
	}

	public DelayedPhysicalStunSpell(String key,ChampionStatsCalculator calculator,
			ArrayList<Double> valueLevels, ArrayList<Double> ratios,
			ArrayList<Double> durations, float triggerDelay) {
		this.valueLevels = valueLevels;
		this.ratioLevels = ratios;
		this.durationLevels = durations;
		this.triggerTime = triggerDelay;
		this.setCalculator(calculator);
		this.setKey(key);
		this.refreshSpellLevel(0);
	}

}
