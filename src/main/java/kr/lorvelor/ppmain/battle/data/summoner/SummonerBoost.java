/*
 * Clears interrupt effects and registers a crowd-control reduction of 0.65 under the spell key.
 * The duration is taken from index 0 of "f1" rather than from the level. The reduction is
 * withdrawn by key when the duration ends.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 정화 */
public class SummonerBoost extends SpellEffect {
	
	public SummonerBoost(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpell.getKey());
		setDuriation(getValue(summonerSpell.getEffectList("f1"),0));
		setValue(0.65f);
	}
	
	@Override
	public void start(){
		// Interrupt effects are removed before the reduction is registered, and refreshStats runs
		// last, after both changes are in place.
		getCalculator().removeInterruptEffect();
		getCalculator().applyCrowdControlReduce(getKey(), getValue());
		getCalculator().refreshStats();
	}

	@Override
	public void duriationComplete(){
		getCalculator().terminateCrowdControlReduce(getKey());
	}




}
