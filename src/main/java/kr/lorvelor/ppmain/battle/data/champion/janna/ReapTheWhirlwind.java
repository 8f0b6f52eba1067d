/*
 * Builds a single InstantHeal from the e1 and a1 effect lists plus a fixed 3f argument, then adds
 * this object after it. A click deducts the mana cost for the item's current level and starts the
 * item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.janna;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.InstantHeal;

import app.champion.SpellInfo;

public class ReapTheWhirlwind extends SpellAction {

	private ChampionSpellItem spellItem;

	public ReapTheWhirlwind(BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());
		ArrayList<Double> e1ValueList = si.getEffectList("e1");
		ArrayList<Double> a1ValueList = si.getEffectList("a1");

		// The heal gets no spell key. Its third argument is a constant, not a value read from
		// SpellInfo.
		InstantHeal ih = new InstantHeal(
		    calculator, e1ValueList, a1ValueList,
		    3f);
		getActionItemList().add(ih);

		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
