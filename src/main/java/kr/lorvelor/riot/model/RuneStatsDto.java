/*
 * Holds rune stat modifiers read by Gson, all as doubles, split into Flat and Percent groups. A
 * key missing from the JSON leaves its field at 0.0, so a zero cannot be told apart from an absent
 * stat.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class RuneStatsDto implements Serializable{
	private static final long serialVersionUID = -8047020187054751374L;
	/**
	 * Within each group the fields run in case-sensitive character order, which is why names with
	 * upper-case EXP, HP and MP come before Energy, Gold and Magic.
	 */
	public double FlatArmorMod;
	/**
	 * Each PerLevel field is a separate value from its matching flat field; nothing here scales it
	 * by a level.
	 */
	public double FlatArmorModPerLevel;
	public double FlatArmorPenetrationMod; 
	public double FlatArmorPenetrationModPerLevel;
	public double FlatAttackSpeedMod;
	public double FlatBlockMod;
	public double FlatCritChanceMod;
	public double FlatCritChanceModPerLevel; 
	public double FlatCritDamageMod;
	public double FlatCritDamageModPerLevel;
	public double FlatDodgeMod;
	public double FlatDodgeModPerLevel; 
	public double FlatEXPBonus;
	public double FlatEnergyModPerLevel;
	public double FlatEnergyPoolMod;
	public double FlatEnergyRegenMod;
	public double FlatEnergyRegenModPerLevel;
	public double FlatGoldPer10Mod;
	public double FlatHPModPerLevel;
	public double FlatHPPoolMod; 
	public double FlatHPRegenMod;
	public double FlatHPRegenModPerLevel; 
	public double FlatMPModPerLevel;
	public double FlatMPPoolMod;
	public double FlatMPRegenMod; 
	public double FlatMPRegenModPerLevel;
	public double FlatMagicDamageMod; 
	public double FlatMagicDamageModPerLevel; 
	public double FlatMagicPenetrationMod; 
	public double FlatMagicPenetrationModPerLevel; 
	public double FlatMovementSpeedMod; 
	public double FlatMovementSpeedModPerLevel; 
	public double FlatPhysicalDamageMod; 
	public double FlatPhysicalDamageModPerLevel; 
	public double FlatSpellBlockMod; 
	public double FlatSpellBlockModPerLevel;
	public double FlatTimeDeadMod; 
	public double FlatTimeDeadModPerLevel; 
	/**
	 * Percent fields hold whatever number the JSON gives; this class applies no range check or
	 * unit conversion.
	 */
	public double PercentArmorMod; 
	public double PercentArmorPenetrationMod; 
	public double PercentArmorPenetrationModPerLevel; 
	public double PercentAttackSpeedMod; 
	public double PercentAttackSpeedModPerLevel; 
	public double PercentBlockMod; 
	public double PercentCooldownMod; 
	public double PercentCooldownModPerLevel; 
	public double PercentCritChanceMod; 
	public double PercentCritDamageMod; 
	public double PercentDodgeMod; 
	public double PercentEXPBonus; 
	public double PercentHPPoolMod; 
	public double PercentHPRegenMod; 
	public double PercentLifeStealMod; 
	public double PercentMPPoolMod; 
	public double PercentMPRegenMod; 
	public double PercentMagicDamageMod; 
	public double PercentMagicPenetrationMod; 
	public double PercentMagicPenetrationModPerLevel; 
	public double PercentMovementSpeedMod; 
	public double PercentMovementSpeedModPerLevel; 
	public double PercentPhysicalDamageMod; 
	public double PercentSpellBlockMod; 
	public double PercentSpellVampMod; 
	public double PercentTimeDeadMod; 
	public double PercentTimeDeadModPerLevel; 
}
