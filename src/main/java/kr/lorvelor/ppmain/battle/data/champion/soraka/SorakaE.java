/*
 * Builds a spell action whose effect list holds a magic damage effect fed by combined e2 and a1
 * lists, then a silence with a fixed 1.5 entry, then the spell itself. A click spends mana for the
 * current level and starts the cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.soraka;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.champion.Util;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.SilenceOtherChampion;
import app.spell.SpellAction;

public class SorakaE extends SpellAction {
	private ChampionSpellItem item;

	public SorakaE(BattleActivity battleActivity, ChampionStatsCalculator calc,
			ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);
		SpellInfo spellInfo = item.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		// Each call passes the same list twice to Util.getPlusArrayList. The combined lists become
		// the two value lists of the damage effect.
		ArrayList<Double> eList = Util.getPlusArrayList(
				spellInfo.getEffectList("e2"), spellInfo.getEffectList("e2"));
		ArrayList<Double> aList = Util.getPlusArrayList(
				spellInfo.getEffectList("a1"), spellInfo.getEffectList("a1"));
		MagicDamageEffect eff = new MagicDamageEffect(calc, eList, aList);
		getActionItemList().add(eff);
		ArrayList<Double> qList = new ArrayList<Double>();
		// The silence gets a single-entry list built here, so its value is not read from spell
		// data.
		qList.add(1.5d);
		SilenceOtherChampion sileqe = new SilenceOtherChampion(calc, qList);
		getActionItemList().add(sileqe);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		// Cost is looked up for the item's level at click time, so a level change between casts
		// changes the mana charged.
		getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
		item.startTimer();
	}
}
