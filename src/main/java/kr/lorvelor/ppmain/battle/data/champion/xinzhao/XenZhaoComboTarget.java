/*
 * Implements Xin Zhao's combo. A click opens a window in which basic attack notifications are
 * counted. Each one restarts the passive timer and cuts every spell cooldown by one second, and
 * the third stuns the other champion and starts the cooldown. refreshAlwaysTick closes the window
 * after the 5-tick duration and starts the cooldown, and on the tick after a stun it lifts the
 * stun. Battle start and stop reset the counters and start or stop the passive timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class XenZhaoComboTarget extends SpellAction {
	private static final int MAX_COUNT = 3;
	private ChampionSpellItem spellItem;
	private int attackCount;
	private int attackTick;
	private boolean isAttackStart;
	private boolean isSturnStart;
	private float ratio;
	private ArrayList<Double> valueList;
	private ArrayList<Double> ratioList;
	private CooldownTimer passiveTimer;

	public XenZhaoComboTarget(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		attackCount = 0;
		attackTick = 0;
		isAttackStart = false;
		isSturnStart = false;
		valueList = spellInfo.getEffectList("e1");
		ratioList = spellInfo.getEffectList("f1");
		setDuriation(5);
		passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());
		getActionItemList().add(this);
	}

	private void applyAttack() {
		if (isAttackStart) {
			if (attackCount < MAX_COUNT) {
				attackCount++;
				passiveTimer.restart();
				getCalculator().reduceCooldownSecondAllSpell(1f);
				if (attackCount == MAX_COUNT) {
					getCalculator().applySturnOtherChampion();
					// reset has to run before the flag is set, because reset clears isSturnStart.
					reset();
					isSturnStart = true;
					spellItem.setActive(false);
					spellItem.startTimer();
				}
			}
		} else {
			// An attack outside the window only clears the state and keeps the item inactive.
			reset();
			spellItem.setActive(false);
		}
	}

	private void attackStart() {
		reset();
		isAttackStart = true;
		passiveTimer.start();
		spellItem.setActive(true);
	}

	private void reset() {
		attackCount = 0;
		attackTick = 0;
		isAttackStart = false;
		isSturnStart = false;
	}

	@Override
	public void battleStartNotify() {
		reset();
		passiveTimer.start();
		spellItem.setActive(false);
	}

	@Override
	public void battleStopNotify() {
		reset();
		passiveTimer.stop();
		spellItem.setActive(false);
	}

	@Override
	public void damageBasicAttackNotify(boolean isAvoid) {
		applyAttack();
	}

	public float getRatio() {
		return ratio;
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		attackStart();
	}

	@Override
	public void refreshAlwaysTick() {
		if (isAttackStart) {
			attackTick++;
			// With a duration of 5, the fifth tick after the click ends the window even if fewer
			// than three attacks landed.
			if (attackTick >= getDuriation()) {
				reset();
				spellItem.setActive(false);
				passiveTimer.stop();
				spellItem.startTimer();
			}
		}
		// The stun set by the third attack lasts until this next tick.
		if (isSturnStart) {
			reset();
			spellItem.setActive(false);
			passiveTimer.stop();
			getCalculator().terminateSturnOtherChampion();
		}
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			// Takes the value from e1 and the stun ratio from f1 at this level; level 0 zeroes
			// both.
			float damage = getValue(valueList, level);
			setValue(damage);
			float sturnRatio = getValue(ratioList, level);
			setRatio(sturnRatio);
		} else {
			setValue(0f);
			setRatio(0f);
		}
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public SpellEffect getActionItem() {
		return this;
	}
}
