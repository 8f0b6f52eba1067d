/*
 * Holds the stat modifiers parsed from BradaBexDto.stats; Gson fills each double from the JSON and
 * leaves it at 0.0 when its key is absent.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class BradaBexStatsDto implements Serializable{
	private static final long serialVersionUID = 859007241744233522L;
	public double FlatArmorMod;
	public double FlatHPPoolMod;
	public double FlatMagicDamageAdaptiveMod;
	public double FlatPhysicalDamageAdaptiveMod;
	public double FlatSpellBlockMod;
	public double MaxPercentCooldownMod;
	public double PercentArmorMod;
	public double PercentAttackSpeedMod;
	public double PercentBonusMovementSpeedEffectMod;
	public double PercentCooldownMod;
	public double PercentLifeStealMod;
	public double PercentMovementSpeedMod;
	public double PercentSpellBlockMod;
	public double PercentTenacityMod;
}
