/*
 * Builds a timed spell whose effect runs for a level-based duration. On click it charges mana,
 * starts the effect and starts a cooldown of type COOLDOWN_AFTER_DURIATION.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PoppyDiplomaticImmunity extends SpellAction {

	private ChampionSpellItem spellItem;
	private BattleActivity activity;
	/**
	 * Kept as a field because onClick reads the current level's duration from it to set the
	 * cooldown.
	 */
	private ArrayList<Double> duriationList;

	public PoppyDiplomaticImmunity(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
		this.activity = activity;
		spellItem = championSpellItem;
		setCalculator(calculator);

		SpellInfo info = championSpellItem.getChampionSpellInfo();
		setKey(info.getKey());

		duriationList = info.getEffectList("e1");
		ArrayList<Double> durationLifeStealList = info.getEffectList("e2");
		// The same "e1" list serves as the effect's duration list, with "e2" as its second list,
		// the spell key and the flag true.
		PercentDamageEffect percentDamage = new PercentDamageEffect(getKey(), calculator, duriationList, durationLifeStealList, true);
		getActionItemList().add(percentDamage);

		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
		getCalculator().minusMp(cost);
		spellItem.startEffect(activity.getTimerPool());
		// If getValue returns 3 for the current level, the cooldown gets 3, the same value the
		// effect's duration list yields.
		spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, spellItem.getLevel()));
	}

}
