/*
 * Sets up a spell whose action list carries a stun from e2 and a magic damage effect from e3 and
 * a2, then the spell itself. A click pays mana, reports the cast by key through refreshUsedSpell
 * and keeps the CooldownTimer that startTimer returns. Later reduceCooldownSecond calls can then
 * shorten that running cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.taric;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;
import app.spell.SturnEffect;

public class Dazzle extends SpellAction {

	private ChampionSpellItem item;
	/**
	 * Null until the first click, so no reduction can apply before a cast.
	 */
	private CooldownTimer cooldownTimer;

	public Dazzle(BattleActivity battleActivity, ChampionStatsCalculator calc,
			ChampionSpellItem item) {
		super();
		this.item = item;
		setCalculator(calc);
		SpellInfo spellInfo = item.getChampionSpellInfo();
		setKey(spellInfo.getKey());

		ArrayList<Double> eList = spellInfo.getEffectList("e2");
		SturnEffect eff = new SturnEffect(calc, eList);
		getActionItemList().add(eff);

		ArrayList<Double> eList1 = spellInfo.getEffectList("e3");
		ArrayList<Double> qList1 = spellInfo.getEffectList("a2");
		MagicDamageEffect eff2 = new MagicDamageEffect(calc, eList1, qList1);
		getActionItemList().add(eff2);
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
		// Reductions are dropped when the spell has never been cast or its timer is no longer
		// cooling down.
		if (cooldownTimer != null && cooldownTimer.isCooldown()) {
			cooldownTimer.reduceCooldown(second);
		}
	}

}
