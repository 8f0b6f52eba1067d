/*
 * Grants stacking percent attack speed on each basic attack. A cooldown timer of the 2.5-second
 * duration decides whether a hit adds a stack or restarts at one. Each hit restarts the passive
 * tick timer, and refreshAlways clears the stacks and removes the bonus once the reported time
 * exceeds the duration. When there is no spell item, battle start and stop only remove the bonus.
 */
package kr.lorvelor.ppmain.battle.data.champion.jax;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class JaxPassive extends SpellAction {

	private BattleActivity activity;
	private ChampionSpellItem spellItem;
	private CooldownTimer cooldownTimer;
	private CooldownTimer passiveTimer;
	private int refCount;
	private boolean bActive;

	public JaxPassive(BattleActivity activity,
	    ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {

		this.activity = activity;
		this.spellItem = spellItem;

		setKey(JaxPassive.class.getSimpleName());

		setCalculator(calculator);
		// The same 2.5 duration sets the length of the cooldown timer and the expiry check in
		// refreshAlways.
		setDuriation(2.5f);
		bActive = false;
		refCount = 0;
		if (spellItem != null) {
			// The passive timer exists only when there is a spell item. damageBasicAttackNotify
			// uses both it and spellItem, so it needs a non-null item.
			passiveTimer = spellItem.startPassiveTick(this, activity.getTimerPool());
		}
		refreshChampionLevel();

		getActionItemList().add(this);

	}

	@Override
	public void battleStartNotify() {
		if (spellItem == null) {
			String effectKey = getKey();
			getCalculator().terminatePercentAttackSpeed(effectKey);
		}
	}

	@Override
	public void battleStopNotify() {
		if (spellItem == null) {
			String effectKey = getKey();
			getCalculator().terminatePercentAttackSpeed(effectKey);
		}

	}

	@Override
	public void damageBasicAttackNotify(boolean bDamage) {
		bActive = true;
		if (cooldownTimer != null) {
			// Stacks grow while the previous stack is still active, up to 6.
			if (cooldownTimer.isCooldown() == false) {
				refCount = 1;
			} else {
				refCount += 1;
				if (refCount > 6) {
					refCount = 6;
				}
			}
			cooldownTimer.start();
		} else {
			refCount = 1;
			// The first hit creates the timer, so it starts at one stack.
			cooldownTimer = spellItem
			    .startCooldownTimer(activity.getTimerPool(), getDuriation());
		}
		int level = getCalculator().getLevel();
		// 4% per stack plus 2% for every 3 champion levels.
		float selfRatio = (refCount * 4 + level / 3 * 2) * 0.01f;
		String effectKey = this.getKey();
		getCalculator().applyPercentAttackSpeed(effectKey, selfRatio);
		passiveTimer.restart();
	}

	@Override
	public void refreshAlways(float time) {
		// The bActive check makes the reset and termination run once per active period, not on
		// every later tick.
		if (time > this.getDuriation()) {
			if (bActive) {
				bActive = false;
				refCount = 0;
				String effectKey = getKey();
				getCalculator().terminatePercentAttackSpeed(effectKey);
			}
		}
	}

}
