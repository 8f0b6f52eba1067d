/*
 * Implements Xin Zhao's battle cry. The constructor reads per-level lists from the spell info and
 * registers a percent attack speed effect over the e3 and e2 durations, then itself.
 * refreshSpellLevel fills the value, the ratios and the added percent damage from those lists.
 * Every third basic attack notification then heals by a sum of them. Each click keeps the spell
 * item's timer so reduceCooldownSecond can shorten its cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PercentAttackSpeed;

import app.champion.SpellInfo;

public class XenZhaoBattleCry extends SpellAction {
	private static final int MAX_COUNT = 3;
	private int attackCount;
	/**
	 * Holds the timer returned by the last click; it stays null until the first click.
	 */
	private CooldownTimer cooldownTimer;
	private ChampionSpellItem spellItem;
	private float addPercentDamage;
	private float bonusAttackRatio;
	private float magicRatio;
	private ArrayList<Double> addPercentDamageList;
	private ArrayList<Double> damageList;
	private ArrayList<Double> bonusAttackRatioList;
	private ArrayList<Double> magicRatioList;

	public XenZhaoBattleCry(BattleActivity activity, ChampionStatsCalculator calculator,
			ChampionSpellItem spellItem) {
		this.spellItem = spellItem;
		setCalculator(calculator);
		SpellInfo spellInfo = spellItem.getChampionSpellInfo();
		setKey(spellInfo.getKey());
		addPercentDamageList = spellInfo.getEffectList("e7");
		damageList = spellInfo.getEffectList("e1");
		bonusAttackRatioList = spellInfo.getEffectList("f1");
		magicRatioList = spellInfo.getEffectList("a1");
		ArrayList<Double> duriationList = spellInfo.getEffectList("e3");
		ArrayList<Double> moveDuriationList = spellInfo.getEffectList("e2");
		PercentAttackSpeed percentAtkSpeedAction = new PercentAttackSpeed(getKey(), calculator, duriationList,
				moveDuriationList);
		getActionItemList().add(percentAtkSpeedAction);
		getActionItemList().add(this);
	}

	private float getBonusAttackRatio() {
		return bonusAttackRatio;
	}

	private float getMagicRatio() {
		return magicRatio;
	}

	private void setAddPercentDamage(float addPercentDamage) {
		this.addPercentDamage = addPercentDamage;
	}

	private void setBonusAttackRatio(float bonusAttackRatio) {
		this.bonusAttackRatio = bonusAttackRatio;
	}

	private void setMagicRatio(float magicRatio) {
		this.magicRatio = magicRatio;
	}

	@Override
	public void battleStartNotify() {
		attackCount = 0;
	}

	@Override
	public void battleStopNotify() {
		attackCount = 0;
	}

	/**
	 * Counts every notification, avoided or not. The third heals by the value, plus bonus physical
	 * damage (total minus the champion's own) times its ratio, plus magic damage times its ratio;
	 * e.g. 30 + 50 x 0.2 + 40 x 0.5 = 60.
	 */
	@Override
	public void damageBasicAttackNotify(boolean isAvoid) {
		attackCount++;
		if (attackCount == MAX_COUNT) {
			attackCount = 0;
			float basicDamage = getCalculator().getPhysicalDamage() - getCalculator().getChampionPhysicalDamage();
			float bonusDamage = getValue() + basicDamage * getBonusAttackRatio()
					+ getCalculator().getMagicDamage() * getMagicRatio();
			getCalculator().plusHp(bonusDamage);
		}
	}

	public float getAddPercentDamage() {
		return addPercentDamage;
	}

	/**
	 * True when two attacks are counted, so the next notified attack is the third.
	 */
	public boolean isThreeAttack() {
		boolean isThreeAttack = false;
		if (attackCount == 2) {
			isThreeAttack = true;
		}
		return isThreeAttack;
	}

	@Override
	public void onClick() {
		getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
		cooldownTimer = spellItem.startTimer();
	}

	@Override
	public void reduceCooldownSecond(float second) {
		// Does nothing before the first click or after the cooldown has ended.
		if (cooldownTimer != null && cooldownTimer.isCooldown()) {
			cooldownTimer.reduceCooldown(second);
		}
	}

	@Override
	public void refreshSpellLevel(int level) {
		if (level > 0) {
			// The e7 entry is a percentage, so 20 becomes 0.2.
			setAddPercentDamage(getValue(addPercentDamageList, level) * 0.01f);
			setValue(getValue(damageList, level));
			setBonusAttackRatio(getValue(bonusAttackRatioList, level));
			setMagicRatio(getValue(magicRatioList, level));
		} else {
			// Level 0 zeroes all four values, so a third attack heals by 0.
			setAddPercentDamage(0f);
			setValue(0f);
			setBonusAttackRatio(0f);
			setMagicRatio(0f);
		}
	}

	@Override
	public SpellEffect getActionItem() {
		return this;
	}
}
