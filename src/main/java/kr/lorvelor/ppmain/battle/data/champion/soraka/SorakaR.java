/*
 * Defines a healing spell built from an HpRecovery effect over e1 and a1, with no third list and
 * fixed 0.4 and 0.5 factors. On click it ends the calculator's painful hurt effect, then pays mana
 * and starts the cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.soraka;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.HpRecovery;
import app.spell.SpellAction;

public class SorakaR extends SpellAction {
	private ChampionSpellItem item;

	public SorakaR(BattleActivity battleActivity, ChampionStatsCalculator calc, ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);
		SpellInfo spellInfo = item.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		ArrayList<Double> eList = spellInfo.getEffectList("e1");
		ArrayList<Double> aList = spellInfo.getEffectList("a1");
		// The third list argument is passed as null, leaving e1, a1 and the two constant factors
		// as this recovery's inputs.
		HpRecovery eff = new HpRecovery(calc, eList, aList, null, 0.4f, 0.5f);
		getActionItemList().add(eff);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		// The painful hurt effect is cleared before the mana and timer steps on every click.
		getCalculator().terminatePainfulHurtEffect();
		getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
		item.startTimer();
	}

}
