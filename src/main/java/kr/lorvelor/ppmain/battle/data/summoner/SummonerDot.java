/*
 * Spreads a level-scaled "f1" total over a five-second duration as fixed damage. start deals one
 * share, and each call to refreshDuriation deals another share of the same size.
 */
package kr.lorvelor.ppmain.battle.data.summoner;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.summoner.SummonerSpellSlotView;
import spell.SummonerSpell;

/** 점화 */
public class SummonerDot extends SpellEffect {
	private ArrayList<Double> valueList;

	public SummonerDot(ChampionStatsCalculator cal, SummonerSpellSlotView summonerSpellSlotView) {
		setCalculator(cal);
		SummonerSpell summonerSpell = summonerSpellSlotView.getSummonerSpellInfo();
		setKey(summonerSpell.getKey());
		valueList = summonerSpell.getEffectList("f1");
		setDuriation(5.0f);
		refreshChampionLevel();
	}

	@Override
	public void refreshChampionLevel() {
		// The per-call share is the total divided by the duration. For example, a level value of
		// 100 gives 100 / 5 = 20. This depends on setDuriation(5.0f) having run first in the
		// constructor.
		setValue(getValue(valueList, getCalculator().getLevel()) / getDuriation());
	}

	@Override
	public void start(){
		getCalculator().applyFixedDamage(getValue());
	}

	@Override
	public void refreshDuriation(){
		getCalculator().applyFixedDamage(getValue());
	}



}
