/*
 * Registers an HpRecovery built from e2, a2 and f2 ahead of the spell itself. Clicking spends mana
 * for the current level, reports the cast through the calculator's refreshUsedSpell and stores the
 * timer that startTimer returns. reduceCooldownSecond shortens only that stored timer, and only
 * while it is still cooling down.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.HpRecovery;
import app.spell.SpellAction;

public class Imbue extends SpellAction {

	private ChampionSpellItem item;
	/**
	 * Set by onClick and null before the first cast, which the reduction check guards against.
	 */
	private CooldownTimer cooldownTimer;

	public Imbue(BattleActivity battleActivity, ChampionStatsCalculator calc, ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);
		SpellInfo spellInfo = item.getChampionSpellInfo();
		setKey(spellInfo.getKey());

		ArrayList<Double> eList = spellInfo.getEffectList("e2");
		ArrayList<Double> qList = spellInfo.getEffectList("a2");
		ArrayList<Double> wList = spellInfo.getEffectList("f2");
		HpRecovery qEff = new HpRecovery(calc, eList, qList, wList);
		getActionItemList().add(qEff);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(item.getChampionSpellInfo().getCost(item.getLevel()));
		getCalculator().refreshUsedSpell(getKey());
		cooldownTimer = item.startTimer();
	}

	@Override
	public void reduceCooldownSecond(float second) {
		// Both conditions must hold, so a reduction arriving before a cast or after the cooldown
		// ends is discarded.
		if (cooldownTimer != null && cooldownTimer.isCooldown()) {
			cooldownTimer.reduceCooldown(second);
		}
	}

}
