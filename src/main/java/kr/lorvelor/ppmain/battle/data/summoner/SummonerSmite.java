/*
 * Stores the spell key. Its start, duriationComplete and refreshChampionLevel overrides are empty,
 * so using it changes no stats.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;

/** 강타 */
public class SummonerSmite extends SpellEffect {

	public SummonerSmite(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpellSlotView.getSummonerSpellInfo().getKey());
	}
	
	@Override
	public void start(){
		//TODO 적절한 효과 없음
	}
	
	@Override
	public void duriationComplete(){
		//TODO 적절한 효과 없음
	}

	@Override
	public void refreshChampionLevel() {
		//TODO 적절한 효과 없음
	}
}
