/*
 * Builds one MagicDamageEffect from the e1 values and a1 ratios, adds it, and then adds this
 * object. A click deducts the mana cost for the item's current level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.jax;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class JaxEmpowerTwo extends SpellAction {

	private ChampionSpellItem spellItem;

	public JaxEmpowerTwo(BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());

		ArrayList<Double> e1ValueList = si.getEffectList("e1");
		ArrayList<Double> a1ValueList = si.getEffectList("a1");

		// This is the three-argument form with no flag and no spell key, the same form SowTheWind
		// uses.
		MagicDamageEffect mde = new MagicDamageEffect(
		    calculator, e1ValueList,
		    a1ValueList);
		getActionItemList().add(mde);

		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
