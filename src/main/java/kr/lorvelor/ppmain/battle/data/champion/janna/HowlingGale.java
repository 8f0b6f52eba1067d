/*
 * Builds the spell from SpellInfo effect lists: a MagicDamageEffect from e1 and a1 with its flag
 * set to true, then a SturnEffect from e4, then this object itself. Unlike the keyed effects in
 * the other spells, neither effect here is given the spell key. A click deducts the level's mana
 * cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.janna;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class HowlingGale extends SpellAction {

	private ChampionSpellItem spellItem;

	public HowlingGale(
		    BattleActivity activity,
		    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo si = spellItem.getChampionSpellInfo();

		setKey(si.getKey());

		ArrayList<Double> e1ValueList = si.getEffectList("e1");
		ArrayList<Double> a1ValueList = si.getEffectList("a1");

		// This uses the four-argument form with the flag set to true, whereas SowTheWind and
		// JaxEmpowerTwo call the three-argument form.
		MagicDamageEffect ds = new MagicDamageEffect(calculator,
		    e1ValueList,
		    a1ValueList,
		    true);
		getActionItemList().add(ds);

		ArrayList<Double> e4ValueList = si.getEffectList("e4");

		SturnEffect se = new SturnEffect(calculator,
		    e4ValueList);
		getActionItemList().add(se);

		// This object goes last, after the damage and stun entries.
		getActionItemList().add(this);

	}

	@Override
	public void onClick() {
		getCalculator()
		    .minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		spellItem.startTimer();
	}

}
