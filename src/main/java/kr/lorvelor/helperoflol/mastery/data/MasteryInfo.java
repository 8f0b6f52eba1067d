/*
 * Wraps one mastery's MasteryDto together with a point count and turns the DTO's per-rank stat
 * values into totals for that count. The constructor fixes the image name and the points required
 * from the row index. After that only point changes, through setPoint, plusPoint or minusPoint,
 * and every stat getter reads point at call time. Getters that return a literal 0.0f ignore both
 * the DTO and point.
 */
package kr.lorvelor.helperoflol.mastery.data;

import java.io.Serializable;

import kr.lorvelor.riot.model.MasteryDto;

/**
 * 챔피언의 특성에 대한 클래스
 */
public class MasteryInfo implements Serializable {

	/**
	 * Fixed serial version, so serialized instances stay readable as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 20160227302L;

	private MasteryDto masteryDto = null;

	private String imageName;

	/**
	 * rowIndex is the mastery's row, requirePoint is derived from it once in the constructor, and
	 * point is the rank currently invested.
	 */
	private int rowIndex;
	private int requirePoint;
	private int point;

	public MasteryInfo(MasteryDto masteryDto, int rowIndex) {
		this.rowIndex = -1;
		// point starts at 0 and keeps that value until setPoint or plusPoint changes it. getters
		// without a point > 0 guard scale by it as it stands.
		this.point = 0;
		this.imageName = null;
		this.masteryDto = null;
		this.requirePoint = 0;

		this.masteryDto = masteryDto;
		// Drops the last four characters of the image file name, such as a ".png" suffix, and
		// lowercases the rest, so "Abc.png" becomes "mastery_abc"; a name shorter than four
		// characters makes substring throw.
		this.imageName = "mastery_"
				+ this.masteryDto.getImage().full
						.substring(0, this.masteryDto.getImage().full.length() - 4)
						.toLowerCase();
		this.rowIndex = rowIndex;
		// Each row step adds 5 when passing an even row and 1 when passing an odd row, so rowIndex
		// 0 needs 0, 1 needs 5, 2 needs 6 and 3 needs 11; a negative rowIndex skips the loop and
		// leaves 0.
		this.requirePoint = 0;
		for (int i = 0; i < rowIndex; i++) {
			if (i % 2 == 0)
				this.requirePoint += 5;
			else
				this.requirePoint += 1;
		}
	}

	/**
	 * Appends "<br>" after every description entry, including the last, so entries "a" and "b"
	 * give "a<br>b<br>" and an empty list gives "".
	 */
	public String getAllText() {
		String text = "";

		for (String desc : masteryDto.getDescription())
			text += (desc + "<br>");

		return text;
	}

	/**
	 * Guarded: returns the per-rank armor times point only when that stat is non-zero and point is
	 * positive, so a zero or negative point gives 0 rather than a negative total.
	 */
	public float getArmor() {
		return masteryDto.getStats().FlatArmorMod != 0.0 && point > 0
				? (float) (masteryDto.getStats().FlatArmorMod * point)
				: 0.0f;
	}

	public float getArmorPenetration() {
		// This getter has no point guard, so the result keeps the sign of point.
		return (float) (masteryDto.getStats().FlatArmorPenetrationMod * point);
	}

	public float getArmorPenetrationPerLevel() {
		return (float) (masteryDto.getStats().FlatArmorPenetrationModPerLevel * point);
	}

	public float getArmorPerLevel() {
		return 0.0f;
	}

	public float getAttackSpeed() {
		return 0.0f;
	}

	public float getCritChance() {
		return 0.0f;
	}

	public float getCritDamage() {
		return 0.0f;
	}

	public float getEnergy() {
		return 0.0f;
	}

	public float getEnergyPerLevel() {
		return 0.0f;
	}

	public float getEnergyRegen() {
		return 0.0f;
	}

	public float getEnergyRegenPerLevel() {
		return 0.0f;
	}

	public float getGoldPer10() {
		return 0.0f;
	}

	/**
	 * Unguarded like most getters here: 10.0 per rank with point 3 gives 30.0, and a negative
	 * point gives a negative total.
	 */
	public float getHp() {
		return (float) (masteryDto.getStats().FlatHPPoolMod * point);
	}

	public float getHpPerLevel() {
		return 0.0f;
	}

	public float getHpRegen() {
		return (float) (masteryDto.getStats().FlatHPRegenMod * point);
	}

	public float getHpRegenPerLevel() {
		return 0.0f;
	}

	public int getId() {
		return masteryDto.id;
	}

	public String getImageName() {
		return imageName;
	}

	public float getInherentPercentAddArmorIncrease() {
		return (float) (masteryDto.getStats().PercentAddArmorIncrease * point);
	}

	public float getInherentPercentAddSpellBlockIncrease() {
		return (float) (masteryDto.getStats().PercentAddSpellBlockIncrease * point);
	}

	public float getLifeSteal() {
		return (float) (masteryDto.getStats().PercentLifeStealMod * point);
	}

	public float getMagicDamage() {
		return (float) (masteryDto.getStats().FlatMagicDamageMod * point);
	}

	public float getMagicDamagePerLevel() {
		// Guarded like getArmor, so a non-positive point yields 0 instead of a scaled value.
		return masteryDto.getStats().FlatMagicDamageModPerLevel != 0.0
				&& point > 0
						? (float) (masteryDto.getStats().FlatMagicDamageModPerLevel * point)
						: 0.0f;
	}

	public float getMagicPenetration() {
		return (float) (masteryDto.getStats().FlatMagicPenetrationMod * point);
	}

	public float getMagicPenetrationPerLevel() {
		return (float) (masteryDto.getStats().FlatMagicPenetrationModPerLevel * point);
	}

	public float getMaxPercentCooldownIncrease() {
		return (float) (masteryDto.getStats().MaxPercentCooldownIncrease * point);
	}

	/**
	 * The rank cap comes from the DTO; no method in this class holds point to it.
	 */
	public int getMaxPoint() {
		return masteryDto.ranks;
	}

	public float getMoveSpeed() {
		return 0.0f;
	}

	public float getMp() {
		return 0.0f;
	}

	public float getMpPerLevel() {
		return 0.0f;
	}

	public float getMpRegen() {
		return (float) (masteryDto.getStats().FlatMPRegenMod * point);
	}

	public float getMpRegenPerLevel() {
		return 0.0f;
	}

	public String getNameKR() {
		return masteryDto.name;
	}

	public float getPercentArmorPenetration() {
		return (float) (masteryDto.getStats().PercentArmorPenetrationMod * point);
	}

	public float getPercentAttackSpeed() {
		return (float) (masteryDto.getStats().PercentAttackSpeedMod * point);
	}

	public float getPercentCooldown() {
		// The float cast covers the whole conditional, so the guarded result matches the other
		// guarded getters.
		return (float) (masteryDto.getStats().PercentCooldownMod != 0.0 && point > 0
				? (masteryDto.getStats().PercentCooldownMod * point)
				: 0.0f);
	}

	public float getPercentCooldownPerLevel() {
		return 0.0f;
	}

	public float getPercentExp() {
		return 0.0f;
	}

	public float getPercentHp() {
		return (float) (masteryDto.getStats().PercentHPPoolMod * point);
	}

	public float getPercentHpRegen() {
		return 0.0f;
	}

	public float getPercentMagicPenetration() {
		return (float) (masteryDto.getStats().PercentMagicPenetrationMod * point);
	}

	public float getPercentMoveSpeed() {
		return (float) (masteryDto.getStats().PercentMovementSpeedMod * point);
	}

	public float getPercentMp() {
		return (float) (masteryDto.getStats().PercentMPPoolMod * point);
	}

	public float getPercentMpRegen() {
		return 0.0f;
	}

	public float getPercentTenacity() {
		return (float) (masteryDto.getStats().PercentTenacityMod * point);
	}

	public float getPercentTimeDead() {
		return 0.0f;
	}

	public float getPhysicalDamage() {
		return (float) (masteryDto.getStats().FlatPhysicalDamageMod * point);
	}

	public float getPhysicalDamagePerLevel() {
		return masteryDto.getStats().FlatPhysicalDamageModPerLevel != 0.0
				&& point > 0
						? (float) (masteryDto.getStats().FlatPhysicalDamageModPerLevel * point)
						: 0.0f;
	}

	public int getPoint() {
		return point;
	}

	public int getRequirePoint() {
		return requirePoint;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public float getSpellBlock() {
		return masteryDto.getStats().FlatSpellBlockMod != 0.0 && point > 0
				? (float) (masteryDto.getStats().FlatSpellBlockMod * point)
				: 0.0f;
	}

	public float getSpellBlockPerLevel() {
		return 0.0f;
	}

	public float getSpellVamp() {
		return (float) (masteryDto.getStats().PercentSpellVampMod * point);
	}

	public String getText() {
		// Description entries are indexed from 0 while ranks start at 1, so point 2 reads entry 1;
		// point 0 also reads entry 0, and a point past the list size makes get throw.
		int index = this.point;
		if (index > 0)
			index--;

		return masteryDto.getDescription().get(index);
	}

	public String getText(int index) {
		return masteryDto.getDescription().get(index);
	}

	/**
	 * Odd rows count as core rows, matching the rows that add only 1 to requirePoint in the
	 * constructor.
	 */
	public boolean isCore() {
		return rowIndex % 2 == 1 ? true : false;
	}

	/**
	 * Neither this nor plusPoint checks against zero or getMaxPoint, so callers must keep point in
	 * range themselves.
	 */
	public void minusPoint() {
		this.point--;
	}

	public void plusPoint() {
		this.point++;
	}

	/**
	 * Replaces the rank outright; the stat getters pick up the new value on their next call.
	 */
	public void setPoint(int point) {
		this.point = point;
	}
}
