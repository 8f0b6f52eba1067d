/*
 * Builds a DelayedPhysicalStunSpell from the e1, f2 and e2 lists with a fixed 2f argument. It then
 * builds an AttackBarrierSpell from a locally made one-entry list, and both are keyed to the
 * spell. This object is added last. A click deducts the level's mana cost and starts the item's
 * timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.jax;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.AttackBarrierSpell;
import app.spell.DelayedPhysicalStunSpell;

import app.champion.SpellInfo;

public class JaxCounterStrike extends SpellAction {

	private ChampionSpellItem spellItem;

	public JaxCounterStrike(
	    BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());

		ArrayList<Double> e1ValueList = si.getEffectList("e1");
		ArrayList<Double> f2ValueList = si.getEffectList("f2");
		ArrayList<Double> e2ValueList = si.getEffectList("e2");

		DelayedPhysicalStunSpell dpss = new DelayedPhysicalStunSpell(
		    getKey(), calculator,
		    e1ValueList,
		    f2ValueList,
		    e2ValueList,
		    2f);

		getActionItemList().add(dpss);

		// The barrier's list is not read from SpellInfo. It holds the single value 2.0 whatever
		// the spell level is.
		ArrayList<Double> e3ValueList = new ArrayList<Double>();
		double future = 2.0d;
		e3ValueList.add(future);

		// The local variable has the same name as its class.
		AttackBarrierSpell AttackBarrierSpell = new AttackBarrierSpell(
		    getKey(), calculator,
		    e3ValueList);

		getActionItemList().add(AttackBarrierSpell);
		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
