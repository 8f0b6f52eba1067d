/*
 * Restores mana as a fraction of maximum mana, with the fraction taken from index 0 of "f1" and
 * divided by 100.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 총명 */
public class SummonerMana extends SpellEffect {
	
	public SummonerMana(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setValue(getValue(summonerSpell.getEffectList("f1"),0) * 0.01f);
	}
	
	@Override
	public void start(){
		// The amount is worked out from getMaxMp at the moment start runs. For example, a max of
		// 1000 and a value of 0.4 give 400.
		getCalculator().plusMp(getCalculator().getMaxMp() * getValue());
	}



}
