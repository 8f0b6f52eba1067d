/*
 * Runs a passive that, on any basic or skill hit, grants percent attack speed, percent move speed
 * and extra magic damage scaled from physical damage, all registered under the spell key. A tick
 * counter keeps the spell slot disabled for a fixed number of ticks after a trigger. A cooldown
 * timer blocks retriggering while it is cooling down. cooldownComplete removes the three bonuses
 * by key and refreshes stats, and the passive timer follows battle start and stop.
 */
package kr.lorvelor.ppmain.battle.data.champion.nunu;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class NunuPassive extends SpellAction {

	private CooldownTimer cooldownTimer;
	private BattleActivity activity;
	/**
	 * True from a trigger until passiveTick reaches getValue(); while it is true, further hits are
	 * ignored.
	 */
	private boolean bActive;
	private CooldownTimer passiveTimer;
	private ChampionSpellItem spellItem;
	private float moveSpeed;
	private float attackSpeed;
	private int passiveTick;
	private float addDamage;

	public float getAddDamage() {
		return addDamage;
	}

	public void setAddDamage(float addDamage) {
		this.addDamage = addDamage;
	}

	public float getMoveSpeed() {
		return moveSpeed;
	}

	public float getAttackSpeed() {
		return attackSpeed;
	}

	public void setMoveSpeed(float moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	public void setAttackSpeed(float attackSpeed) {
		this.attackSpeed = attackSpeed;
	}

	public NunuPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem champonSpellItem) {
		this.activity = activity;
		spellItem = champonSpellItem;
		setKey(champonSpellItem.getChampionSpellInfo().getKey());
		setCalculator(calculator);
		bActive = false;

		// Defaults are +20% attack speed, +10% move speed, a cooldown duration of 4, a magic bonus
		// of 30% of physical damage (100 physical gives 30 magic) and an active window of 10
		// ticks.
		setAttackSpeed(0.2f);
		setMoveSpeed(0.1f);
		setDuriation(4);
		setAddDamage(0.3f);
		setValue(10);

		passiveTimer = champonSpellItem.getPassiveSecondTimer(this, activity.getTimerPool());
		getActionItemList().add(this);
	}

	@Override
	public void battleStartNotify() {
		if (spellItem != null) {
			passiveTimer.start();
		}
	}

	@Override
	public void battleStopNotify() {
		if (spellItem != null) {
			passiveTimer.stop();
		}
	}
	
	@Override
	public void cooldownComplete() {
		getCalculator().terminatePercentAttackSpeed(getKey());
		getCalculator().terminatePercentMoveSpeed(getKey());
		getCalculator().terminateEffectAddMagicDamage(getKey());
		getCalculator().refreshStats();
	}

	private void applyPassiveEffect() {
		if (bActive) {
			return;
		}

		// The cooldown timer is created on the first trigger from getDuriation(); later triggers
		// reuse it and return early while it is still cooling down.
		if (cooldownTimer != null) {
			if (cooldownTimer.isCooldown()) {
				return;
			}

			bActive = true;
			passiveTick = 0;
			getCalculator().applyPercentAttackSpeed(getKey(), getAttackSpeed());
			getCalculator().applyPercentMoveSpeed(getKey(), getMoveSpeed());

			// The bonus is fixed from physical damage at trigger time, so later changes to
			// physical damage don't alter it until the next trigger.
			getCalculator().applyEffectAddMagicDamage(getKey(), getCalculator().getPhysicalDamage() * getAddDamage());

			cooldownTimer.start();
		} else {
			bActive = true;
			passiveTick = 0;
			cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), getDuriation());

			getCalculator().applyPercentAttackSpeed(getKey(), getAttackSpeed());
			getCalculator().applyPercentMoveSpeed(getKey(), getMoveSpeed());

			getCalculator().applyEffectAddMagicDamage(getKey(), getCalculator().getPhysicalDamage() * getAddDamage());
		}
	}

	@Override
	public void refreshAlwaysTick() {
		if (bActive) {
			// The spell slot stays disabled while the passive is active
			if (spellItem != null && spellItem.isEnabled()) {
				spellItem.unable();
			}

			// With getValue() of 10, the slot is re-enabled on the tenth tick after the trigger
			// and the counter resets.
			++passiveTick;
			if (passiveTick >= getValue()) {
				bActive = false;
				passiveTick = 0;
				spellItem.enable();
			}
		}
	}

	@Override
	public void damageBasicAttackNotify(boolean bCritical) {
		applyPassiveEffect();
	}

	@Override
	public void damageSkillAttackNotify(String key) {
		applyPassiveEffect();
	}
}
