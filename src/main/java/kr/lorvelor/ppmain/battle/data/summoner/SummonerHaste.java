/*
 * Raises movement speed by a percentage for ten seconds. Index 0 of "f1" is turned into a
 * fraction, registered under the spell key on start, and withdrawn by that key when the duration
 * ends.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 유체화 */
public class SummonerHaste extends SpellEffect {
	
	public SummonerHaste(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpellSlotView.getSummonerSpellInfo().getKey());
		setDuriation(10.0f);
		// The percent becomes a fraction, so an entry of 27 gives 0.27. Unlike Barrier or Heal,
		// this value does not depend on level.
		setValue(getValue(summonerSpell.getEffectList("f1"),0) * 0.01f);
	}
	
	@Override
	public void start(){
		getCalculator().applyPercentMoveSpeed(getKey(), getValue());
	}

	@Override
	public void duriationComplete(){
		getCalculator().terminatePercentMoveSpeed(getKey());
	}



}
