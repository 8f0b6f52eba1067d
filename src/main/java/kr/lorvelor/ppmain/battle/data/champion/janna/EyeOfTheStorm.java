/*
 * Builds the spell from effect lists in its SpellInfo: a DefenseShield and a ChampionDamageAction,
 * both under the spell's key and both given the e3 list. Each effect, and then this object, is
 * added to the shared action list. A click deducts the mana cost for the item's current level and
 * starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.janna;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.ChampionDamageAction;
import app.spell.SpellAction;
import app.spell.DefenseShield;

import app.champion.SpellInfo;

public class EyeOfTheStorm extends SpellAction {

	private ChampionSpellItem spellItem;

	public EyeOfTheStorm(BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		// The key must be set before the nested effects are built, because both receive getKey().
		setKey(si.getKey());

		ArrayList<Double> e3ValueList = si.getEffectList("e3");
		ArrayList<Double> e1ValueList = si.getEffectList("e1");
		ArrayList<Double> a1ValueList = si.getEffectList("a1");

		// The shield takes e3, e1 and a1. The damage action below takes the same e3 with e2 and
		// a2.
		DefenseShield ds = new DefenseShield(getKey(), calculator, e3ValueList,
		    e1ValueList, a1ValueList);
		getActionItemList().add(ds);

		ArrayList<Double> e2ValueList = si.getEffectList("e2");
		ArrayList<Double> a2ValueList = si.getEffectList("a2");

		ChampionDamageAction cda = new ChampionDamageAction(
		    getKey(), calculator, e3ValueList,
		    e2ValueList,
		    a2ValueList);
		getActionItemList().add(cda);

		// This object is added after its nested effects, so it is the last entry in the list.
		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
