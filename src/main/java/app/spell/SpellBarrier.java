/*
 * Keyed barrier that ends on completion or on a skill hit. start registers it;
 * receiveSkillAttackNotify removes it and grants the levelled mana amount when it is still
 * registered; duriationComplete removes it without granting mana.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SpellBarrier extends SpellEffect {
	
	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	/**
	 * Mana granted when a skill hit uses up the barrier.
	 */
	private float barrierValue;
	
	public SpellBarrier(String key, ChampionStatsCalculator controller, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setCalculator(controller);
		// The class name is added to the key, so the barrier's entry differs from other effects
		// created with the same key.
		setKey(key + SpellBarrier.class.getSimpleName());
		
		refreshSpellLevel(0);
	}

	private float getBarrierValue() {
		return barrierValue;
	}

	private void setBarrierValue(float barrierValue) {
		this.barrierValue = barrierValue;
	}
	
	@Override
	public void duriationComplete() {
		getCalculator().terminateSpellBarrier(getKey());
	}

	@Override
	public void receiveSkillAttackNotify() {
		// Mana is granted only while getSpellBarrier returns an entry for this key.
		if (getCalculator().getSpellBarrier(getKey()) != null) {
			getCalculator().terminateSpellBarrier(getKey());
			getCalculator().plusMp(getBarrierValue());
		}
	}

	@Override
	public void refreshSpellLevel(int rank) {
		if (rank > 0) {
			setDuriation(getValue(durationLevels, rank));
			setBarrierValue(getValue(valueLevels, rank));
		} else {
			setDuriation(0);
			setBarrierValue(0);
		}
	}

	@Override
	public void start() {
		getCalculator().applySpellBarrier(getKey());
	}
}
