/*
 * Builds a PhysicalDamageSpell from the e1 list plus the f1 and a1 lists. Each of the f1 and a1
 * lists is paired with the link string SpellInfo returns for it. The spell is added before this
 * object. A click deducts the level's mana cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.jax;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PhysicalDamageSpell;

import app.champion.SpellInfo;

public class JaxLeapStrike extends SpellAction {

	private ChampionSpellItem spellItem;

	public JaxLeapStrike(BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());

		ArrayList<Double> e1ValueList = si.getEffectList("e1");
		ArrayList<Double> f1ValueList = si.getEffectList("f1");
		// getEffectLink is read for the same keys as the lists, and each link is passed right
		// after its list.
		String effectKey1 = si.getEffectLink("f1");
		ArrayList<Double> a1ValueList = si.getEffectList("a1");
		String effectKey2 = si.getEffectLink("a1");

		PhysicalDamageSpell pde = new PhysicalDamageSpell(
		    calculator,
		    e1ValueList, f1ValueList,
		    effectKey1, a1ValueList,
		    effectKey2);
		getActionItemList().add(pde);

		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
