/*
 * Implements Warwick's basic attack, which acts only while a battle runs. Each click adds the
 * passive's magic damage as an on-hit bonus, deals physical damage, heals according to current HP,
 * and starts the attack cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.warwick;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class BasicAttackAction extends SpellAction {
	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	private WarwickPassive passiveAction;

	public BasicAttackAction(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		this.activity = activity;
		this.spellItem = spellItem;
		setCalculator(calculator);
		getActionItemList().add(this);
	}

	@Override
	public void onClick() {
		if (activity.isStartBattle()) {
			// Looks up the passive once, by the same simple-name key WarwickPassive registers, and
			// caches it; a WarwickPassive must already be registered with the calculator.
			if (passiveAction == null) {
				String passiveKey = WarwickPassive.class.getSimpleName();
				passiveAction = (WarwickPassive) getCalculator().getChampionActionItem(passiveKey);
			}
			float basicAttackDamage = getCalculator().getPhysicalDamage();
			float addMagicDamage = passiveAction.getPassiveDamage();
			float currentHpPercent = getCalculator().getCurrHp() / getCalculator().getMaxHp();
			getCalculator().applyEffectAddMagicDamage(WarwickPassive.class.getSimpleName(), addMagicDamage);
			getCalculator().applyBasicAttackDamage(basicAttackDamage);
			// Below 25% HP the heal is three times the passive damage, from 25% up to 50% it
			// equals it, and at 50% or more there is none; e.g. passive 20 at 200/1000 HP heals
			// 60.
			if (currentHpPercent < 0.25) {
				getCalculator().plusHp(addMagicDamage * 3);
			} else if (currentHpPercent < 0.50 && currentHpPercent >= 0.25) {
				getCalculator().plusHp(addMagicDamage);
			}
			spellItem.startCooldown(activity.getTimerPool());
		}
	}
}
