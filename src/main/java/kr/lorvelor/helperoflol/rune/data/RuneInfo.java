/*
 * Wraps one RuneDto and exposes its stat values unscaled, each cast from the DTO's double to
 * float, along with its name, description, type, price and a derived image name. There is no point
 * count, and the stat getters read the DTO's stats object on every call. Several getters return a
 * literal 0.0f without touching the DTO. getStatsValue offers a second, position-based view of the
 * same stats by collecting the non-zero values through reflection.
 */
package kr.lorvelor.helperoflol.rune.data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import kr.lorvelor.riot.model.RuneDto;

/**
 * 챔피언의 룬에 관한 정보를 갖고 있는 클래스
 */

public class RuneInfo implements Serializable {

	private static final long serialVersionUID = 20160227301L;

	private RuneDto mRuneDto = null;
	private String imageName;

	public RuneInfo(RuneDto runeDto) {
		this.imageName = null;
		this.mRuneDto = null;

		mRuneDto = runeDto;
		// Same naming rule as masteries with a "rune_" prefix: the last four characters are
		// dropped and the rest lowercased, so "Abc.png" becomes "rune_abc"; a shorter name makes
		// substring throw.
		imageName = "rune_" + runeDto.getImage().full
				.substring(0, runeDto.getImage().full.length() - 4)
				.toLowerCase();

	}

	public float getAttackSpeed() {
		return 0.0f;
	}

	public float getArmor() {
		// The value is per rune as the DTO gives it; no count of equipped runes is applied here.
		return (float) mRuneDto.getStats().FlatArmorMod;
	}

	public float getArmorPenetration() {
		return (float) mRuneDto.getStats().FlatArmorPenetrationMod;
	}

	public float getArmorPerLevel() {
		return (float) mRuneDto.getStats().FlatArmorModPerLevel;
	}

	public float getCritChance() {
		return (float) mRuneDto.getStats().FlatCritChanceMod;
	}

	public float getCritDamage() {
		return (float) mRuneDto.getStats().FlatCritDamageMod;
	}

	public String getDescription() {
		return mRuneDto.description;
	}

	public float getEnergy() {
		return (float) mRuneDto.getStats().FlatEnergyPoolMod;
	}

	public float getEnergyPerLevel() {
		return (float) mRuneDto.getStats().FlatEnergyModPerLevel;
	}

	public float getEnergyRegen() {
		return (float) mRuneDto.getStats().FlatEnergyRegenMod;
	}

	public float getEnergyRegenPerLevel() {
		return (float) mRuneDto.getStats().FlatEnergyRegenModPerLevel;
	}

	public float getGoldPer10() {
		return (float) mRuneDto.getStats().FlatGoldPer10Mod;
	}

	public float getHp() {
		return (float) mRuneDto.getStats().FlatHPPoolMod;
	}

	public float getHpPerLevel() {
		return (float) mRuneDto.getStats().FlatHPModPerLevel;
	}

	public float getHpRegen() {
		return (float) mRuneDto.getStats().FlatHPRegenMod;
	}

	public float getHpRegenPerLevel() {
		return (float) mRuneDto.getStats().FlatHPRegenModPerLevel;
	}

	public int getId() {
		return mRuneDto.id;
	}

	public String getImageName() {
		return imageName;
	}

	public float getLifeSteal() {
		return (float) mRuneDto.getStats().PercentLifeStealMod;
	}

	public float getMagicDamage() {
		return (float) mRuneDto.getStats().FlatMagicDamageMod;
	}

	public float getMagicDamagePerLevel() {
		return (float) mRuneDto.getStats().FlatMagicDamageModPerLevel;
	}

	public float getMagicPenetration() {
		return (float) mRuneDto.getStats().FlatMagicPenetrationMod;
	}

	public float getMoveSpeed() {
		return 0.0f;
	}

	public float getMp() {
		return (float) mRuneDto.getStats().FlatMPPoolMod;
	}

	public float getMpPerLevel() {
		return (float) mRuneDto.getStats().FlatMPModPerLevel;
	}

	public float getMpRegen() {
		return (float) mRuneDto.getStats().FlatMPRegenMod;
	}

	public float getMpRegenPerLevel() {
		return (float) mRuneDto.getStats().FlatMPRegenModPerLevel;
	}

	public String getName() {
		return mRuneDto.name;
	}

	public float getPercentArmorPenetration() {
		return 0.0f;
	}

	public float getPercentAttackSpeed() {
		return (float) mRuneDto.getStats().PercentAttackSpeedMod;
	}

	public float getPercentCooldown() {
		return (float) mRuneDto.getStats().PercentCooldownMod;
	}

	public float getPercentCooldownPerLevel() {
		return (float) mRuneDto.getStats().PercentCooldownModPerLevel;
	}

	public float getPercentExp() {
		return (float) mRuneDto.getStats().PercentEXPBonus;
	}

	public float getPercentHp() {
		return (float) mRuneDto.getStats().PercentHPPoolMod;
	}

	public float getPercentHpRegen() {
		return 0.0f;
	}

	public float getPercentMagicPenetration() {
		return 0.0f;
	}

	public float getPercentMoveSpeed() {
		return (float) mRuneDto.getStats().PercentMovementSpeedMod;
	}

	public float getPercentMpRegen() {
		return 0.0f;
	}

	public float getPercentTenacity() {
		return 0.0f;
	}

	public float getPercentTimeDead() {
		return (float) mRuneDto.getStats().PercentTimeDeadMod;
	}

	public float getPhysicalDamage() {
		return (float) mRuneDto.getStats().FlatPhysicalDamageMod;
	}

	public float getPhysicalDamagePerLevel() {
		return (float) mRuneDto.getStats().FlatPhysicalDamageModPerLevel;
	}

	public int getPrice() {
		return mRuneDto.price;
	}

	/**
	 * Returns the wrapped DTO itself, so changes made to it show up in every getter of this
	 * object.
	 */
	public RuneDto getRuneDto() {
		return mRuneDto;
	}

	public float getSpellBlock() {
		return (float) mRuneDto.getStats().FlatSpellBlockMod;
	}

	public float getSpellBlockPerLevel() {
		return (float) mRuneDto.getStats().FlatSpellBlockModPerLevel;
	}

	public float getSpellVamp() {
		return (float) mRuneDto.getStats().PercentSpellVampMod;
	}

	/*
	 * 스탯에서 n번째 스탯값 데이터 리턴
	 */
	public double getStatsValue(int listIndex) {
		// Keeps the non-zero values of the stats object's primitive public fields and returns the
		// listIndex-th of them; with only 12.0 and 0.5 set, index 0 gives 12.0, index 1 gives 0.5
		// and index 2 gives 0.
		double value;
		ArrayList<Double> list = new ArrayList<Double>();
		Class<?> classInfo = mRuneDto.getStats().getClass();

		// Class.getFields does not guarantee any field order, so an index only has meaning against
		// the order this JVM reports.
		for (Field field : classInfo.getFields()) {
			value = 0;
			try {
				// Non-primitive fields are skipped, and a primitive that getDouble cannot widen,
				// such as a boolean, throws; the exception is printed and that field is left out.
				if (field.getType().isPrimitive()) {
					value = field.getDouble(mRuneDto.getStats());
					// Zero values are dropped, so indices count only the stats this rune actually
					// sets.
					if (value != 0)
						list.add(value);
				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An index at or past the count returns 0, the same result as a stat the rune does not
		// set.
		if (list.size() > listIndex)
			return list.get(listIndex);
		else
			return 0;
	}

	public String getType() {
		return mRuneDto.type;
	}
}
