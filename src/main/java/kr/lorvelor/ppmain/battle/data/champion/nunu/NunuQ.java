/*
 * Builds a spell action that deals magic damage and restores HP, then on click charges mana and
 * starts the slot timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.nunu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.HpRecovery;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class NunuQ extends SpellAction {

	private ChampionSpellItem spellItem;

	public NunuQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem){
		spellItem = championSpellItem;
		setCalculator(calculator);

		SpellInfo info = championSpellItem.getChampionSpellInfo();
		setKey(info.getKey());

		// Damage uses the base list "e3", the additional list "a1" and the percent list "f8", each
		// paired with the link string the spell info gives for that key.
		ArrayList<Double> baseValueList = info.getEffectList("e3");
		ArrayList<Double> additionalList = info.getEffectList("a1");
		String effectLink = info.getEffectLink("a1");
		ArrayList<Double> percentList = info.getEffectList("f8");
		String percentLink = info.getEffectLink("f8");
		MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator, baseValueList, additionalList, effectLink, percentList,
				percentLink);
		getActionItemList().add(magicDamageEffect);

		ArrayList<Double> baseHealList = info.getEffectList("e11");
		// The heal has its own base list "e11" but reuses the same "a1" and "f8" list objects as
		// the damage effect, without their links.
		HpRecovery hpRecovery = new HpRecovery(calculator, baseHealList, additionalList, percentList);
		getActionItemList().add(hpRecovery);

		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startTimer();
	}
}
