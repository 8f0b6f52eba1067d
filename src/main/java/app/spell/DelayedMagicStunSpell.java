/*
 * Deals magic damage and stuns the opposing champion after a delay counted in refresh calls. start
 * arms the spell and resets the counter, each refreshDuriation call advances the counter by 1, and
 * the first call that reaches the trigger time fires the hit and the stun once. duriationComplete
 * and battleStopNotify lift the stun; battleStopNotify also disarms, so a pending hit cannot fire
 * after the battle stops.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class DelayedMagicStunSpell extends SpellEffect {
	private ArrayList<Double> valueLevels;
	private ArrayList<Double> ratioLevels;
	private ArrayList<Double> durationLevels;
	private float ratio;
	/**
	 * Delay in refresh calls before the hit; it is also added to the level's stun length, so the
	 * duration covers the delay plus the stun.
	 */
	private float triggerTime;
	private float elapsed;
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

		// armed is cleared first, so later calls past the trigger never repeat the hit. Example: a
		// trigger time of 2 fires on the second call after start.
		if (this.elapsed >= this.triggerTime && this.armed) {
			this.armed = false;
			float damage = this.getValue() + this.getRatio()
					* this.getCalculator().getMagicDamage();
			this.getCalculator().applyMagicDamageSpell(damage, true);
			this.getCalculator().applySturnOtherChampion();
		}

	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			this.setValue(this.getValue(this.valueLevels, level));
			// Example: trigger 2 and a level duration of 1.5 give a duration of 3.5.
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

	public DelayedMagicStunSpell(String key,ChampionStatsCalculator calculator,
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
