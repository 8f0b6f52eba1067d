/*
 * Adds up the stat bonuses of the current mastery list. Each getter sums one field over every
 * entry each time it is called, and nothing is cached. Per-level fields are multiplied by the
 * calculator's current level, so the results follow level changes without recalculation.
 * setMasteryInfoList stores the given list, and calc calls notifyChanged only when a champion is
 * selected; notifyChanged has an empty body.
 */
package kr.lorvelor.ppmain.battle.controller;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;

public class MasteryStats {
	/**
	 * Supplies the current level, the base movement speed and the champion-selected check.
	 */
	private ChampionStatsCalculator calculator;
	/**
	 * Starts empty, and with an empty list every getter returns 0.
	 */
	private ArrayList<MasteryInfo> masteryInfoList;

	public MasteryStats(ChampionStatsCalculator calculator) {
		this.calculator = calculator;
		this.masteryInfoList = new ArrayList<MasteryInfo>();
	}

	public void calc() {
		if (calculator.isChampionSelected()) {
			notifyChanged();
		}
	}

	/**
	 * Empties the stored list in place, which is the same object the caller passed to
	 * setMasteryInfoList.
	 */
	public void clear() {
		masteryInfoList.clear();
		notifyChanged();
	}

	/**
	 * 방어력
	 * @return 방어력
	 */
	public float getArmor() {
		float armor = 0;
		for (MasteryInfo info : masteryInfoList) {
			armor += info.getArmor();
		}
		return armor;
	}

	/**
	 * Each entry adds its flat value plus its per-level value times the level. For example, 5 flat
	 * and 0.5 per level at level 10 gives 10.
	 */
	public float getArmorPenetration() {
		int level = calculator.getLevel();
		float armorPen = 0;
		for (MasteryInfo info : masteryInfoList) {
			armorPen += info.getArmorPenetration()
					+ info.getArmorPenetrationPerLevel() * level;
		}
		return armorPen;
	}

	public float getAttackSpeed() {
		float attackSpeed = 0;
		for (MasteryInfo info : masteryInfoList) {
			attackSpeed += info.getPercentAttackSpeed();
		}
		return attackSpeed;
	}

	public float getCooldownReduce() {
		float reduce = 0;
		for (MasteryInfo info : masteryInfoList) {
			reduce += info.getPercentCooldown();
		}
		return reduce;
	}

	public float getHp() {
		float hp = 0;
		for (MasteryInfo info : masteryInfoList) {
			hp += info.getHp();
		}
		return hp;
	}

	public float getHpRegen() {
		float hpRegen = 0;
		for (MasteryInfo info : masteryInfoList) {
			hpRegen += info.getHpRegen();
		}
		return hpRegen;
	}

	public float getLifeSteal() {
		float lifeSteal = 0;
		for (MasteryInfo info : masteryInfoList) {
			lifeSteal += info.getLifeSteal();
		}
		return lifeSteal;
	}

	public float getMagicDamage() {
		float magic = 0;
		for (MasteryInfo info : masteryInfoList) {
			magic += info.getMagicDamage() + info.getMagicDamagePerLevel()
					* calculator.getLevel();
		}
		return magic;
	}

	public float getMagicPenetration() {
		float magicPen = 0;
		int level = calculator.getLevel();
		for (MasteryInfo mastery : masteryInfoList) {
			magicPen += mastery.getMagicPenetration()
					+ mastery.getMagicPenetrationPerLevel() * level;
		}
		return magicPen;
	}

	public ArrayList<MasteryInfo> getMasteryInfoList() {
		return masteryInfoList;
	}

	public float getMaxPercentCooldownIncrease() {
		float increase = 0;
		for (MasteryInfo info : masteryInfoList) {
			increase += info.getMaxPercentCooldownIncrease();
		}

		return increase;
	}

	/**
	 * Percent bonuses are summed and then multiplied by the champion's base speed; a sum of 0.05
	 * on a base of 300 gives 15.
	 */
	public float getMovementSpeed() {
		float moveSpeed = 0;
		for (MasteryInfo mastery : masteryInfoList) {
			moveSpeed += mastery.getPercentMoveSpeed();
		}
		return calculator.getChampionMovementSpeed() * moveSpeed;
	}

	public float getMpRegen() {
		float mpRegen = 0;
		for (MasteryInfo info : masteryInfoList) {
			mpRegen += info.getMpRegen();
		}
		return mpRegen;
	}

	public float getPercentArmorPenetration() {
		float percentArmorPen = 0;
		for (MasteryInfo mastery : masteryInfoList) {
			percentArmorPen += mastery.getPercentArmorPenetration();
		}
		return percentArmorPen;
	}

	public float getPercentBonusArmor() {
		float armor = 0;
		for (MasteryInfo mastery : masteryInfoList) {
			armor += mastery.getInherentPercentAddArmorIncrease();
		}
		return armor;
	}

	public float getPercentBonusSpellBlock() {
		float spell = 0;
		for (MasteryInfo mastery : masteryInfoList) {
			spell += mastery.getInherentPercentAddSpellBlockIncrease();
		}
		return spell;
	}

	public float getPercentMagicPenetration() {
		float magicPen = 0;
		for (MasteryInfo info : masteryInfoList) {
			magicPen += info.getPercentMagicPenetration();
		}
		return magicPen;
	}

	public float getPercentMaxHP() {
		float percentHp = 0;
		for (MasteryInfo info : masteryInfoList) {
			percentHp += info.getPercentHp();
		}
		return percentHp;
	}

	public float getPercentMaxMP() {
		float percentMp = 0;
		for (MasteryInfo info : masteryInfoList) {
			percentMp += info.getPercentMp();
		}
		return percentMp;
	}

	public float getPhysicalDamage() {
		float damage = 0;
		for (MasteryInfo mastery : masteryInfoList) {
			damage += mastery.getPhysicalDamage()
					+ mastery.getPhysicalDamagePerLevel()
					* calculator.getLevel();
		}
		return damage;
	}

	public float getSpellBlock() {
		float spellBlock = 0;
		for (MasteryInfo info : masteryInfoList) {
			spellBlock += info.getSpellBlock();
		}
		return spellBlock;
	}

	public float getSpellVamp() {
		float spellVamp = 0;
		for (MasteryInfo info : masteryInfoList) {
			spellVamp += info.getSpellVamp();
		}
		return spellVamp;
	}

	public float getTenacity() {
		float tenacity = 0;
		for (MasteryInfo mastery : masteryInfoList) {
			tenacity += mastery.getPercentTenacity();
		}
		return tenacity;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to that list show up in every
	 * getter.
	 */
	public void setMasteryInfoList(ArrayList<MasteryInfo> groupMasteryInfoList) {
		this.masteryInfoList = groupMasteryInfoList;
		calc();
	}

	private void notifyChanged() {

	}
}
