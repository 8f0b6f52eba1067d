/*
 * Implements a heal spell that costs health as well as mana, registering a SkillAttackHealEffect
 * built from e3, f1, e2 and a2. A click only takes effect while current HP is above 5 percent of
 * max HP. In that case it removes mana and 10 percent of max HP and starts the timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.soraka;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.SkillAttackHealEffect;
import app.spell.SpellAction;

public class SorakaW extends SpellAction {
	private ChampionSpellItem item;
	/**
	 * Fraction of max HP that current HP must exceed for a click to do anything.
	 */
	private float usablePercentHp;
	/**
	 * Fraction of max HP removed on each accepted click.
	 */
	private float percentConsumeHp;

	public SorakaW(BattleActivity battleActivity, ChampionStatsCalculator calc, ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);
		SpellInfo spellInfo = item.getChampionSpellInfo();
		setKey(spellInfo.getKey());

		ArrayList<Double> eList = spellInfo.getEffectList("e3");
		ArrayList<Double> fList = spellInfo.getEffectList("f1");
		ArrayList<Double> e2List = spellInfo.getEffectList("e2");
		ArrayList<Double> a2List = spellInfo.getEffectList("a2");
		
		SkillAttackHealEffect eff = new SkillAttackHealEffect(calc,eList,fList,e2List,a2List);
		getActionItemList().add(eff);
		
		usablePercentHp = 0.05f;
		percentConsumeHp = 0.1f;
		getActionItemList().add(this);
	}
	
	@Override
	public void onClick() {
		// With max HP 1000 and current HP 400 the ratio is 0.4, above 0.05, so mana is paid and
		// 1000 * 0.1 = 100 HP is removed. At or below the threshold the click changes nothing and
		// no cooldown starts.
		if (getCalculator().getCurrHp() / getCalculator().getMaxHp() > usablePercentHp) {
			getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
			getCalculator().minusHp(getCalculator().getMaxHp() * percentConsumeHp);
			item.startTimer();
		}
	}

}
