/*
 * Holds mastery stat modifiers read by Gson. Every field is a double, so a key absent from the
 * JSON leaves 0.0 and a whole-number value is read as a double.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class MasteryStatsDto implements Serializable{
	private static final long serialVersionUID = -3073070365072798144L;
	public double FlatArmorMod; 
	public double FlatArmorPenetrationMod; 
	/**
	 * Fields ending in PerLevel sit beside their flat counterpart, such as FlatArmorPenetrationMod
	 * beside FlatArmorPenetrationModPerLevel, as separate values; nothing here combines them.
	 */
	public double FlatArmorPenetrationModPerLevel; 
	public double FlatHPPoolMod; 
	public double FlatHPRegenMod; 
	public double FlatMPRegenMod; 
	public double FlatMagicDamageMod; 
	public double FlatMagicDamageModPerLevel; 
	public double FlatMagicPenetrationMod; 
	public double FlatMagicPenetrationModPerLevel; 
	public double FlatPhysicalDamageMod; 
	public double FlatPhysicalDamageModPerLevel; 
	public double FlatSpellBlockMod; 
	public double MaxPercentCooldownIncrease; 
	public double PercentAddArmorIncrease; 
	public double PercentAddSpellBlockIncrease; 
	public double PercentArmorPenetrationMod; 
	public double PercentAttackSpeedMod; 
	public double PercentCooldownMod; 
	public double PercentHPPoolMod; 
	public double PercentHPRegenMod; 
	public double PercentLifeStealMod; 
	public double PercentMPPoolMod; 
	public double PercentMPRegenMod; 
	public double PercentMagicPenetrationMod; 
	public double PercentMovementSpeedMod; 
	public double PercentSpellVampMod; 
	public double PercentTenacityMod; 
}
