/*
 * Keyed range bonus that counts overlapping activations: each start adds one to the count and
 * applies the amount again. Only the completion that brings the count back to zero ends the keyed
 * effect.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class EffectRangeBuff extends SpellEffect {

	private ArrayList<Double> durationLevels;
	private ArrayList<Double> valueLevels;
	/**
	 * Number of starts not yet matched by a completion.
	 */
	private int hitCount;
	
	
	public EffectRangeBuff(String key, ChampionStatsCalculator calc, ArrayList<Double> durationLevels, ArrayList<Double> valueLevels) {
		this.durationLevels = durationLevels;
		this.valueLevels = valueLevels;
		setCalculator(calc);
		setKey(key);
		
		refreshSpellLevel(0);
		
		// 중복적용 관련 코드
		hitCount = 0;
	}

	@Override
	public void duriationComplete() {
		// 중복적용 관련 코드
		if (--hitCount == 0) {
			getCalculator().terminateEffectRange(getKey());
		}
	}

	@Override
	public void refreshSpellLevel(int rank) {
		// A rank of 0 or less zeroes the amount and the duration.
		if (rank > 0) {
			setValue(getValue(valueLevels, rank));
			setDuriation(getValue(durationLevels, rank));
		} else {
			setValue(0);
			setDuriation(0);
		}
	}

	@Override
	public void start() {
		// 중복적용 관련 코드
		hitCount += 1;
		getCalculator().applyEffectRange(getKey(), getValue());
	}
	
}
