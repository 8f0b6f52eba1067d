/*
 * Receives an item's stat modifiers when ItemDto.getStats parses its stats JSON text. No
 * SerializedName is used, so Gson fills each field only from a JSON key with exactly the same name
 * and case, and renaming a field silently stops it from being filled. Every field is a double that
 * starts at 0.0 and stays there when its key is absent, so 0.0 cannot tell a missing stat from a
 * stat of zero.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class InventoryDataStatsDto implements Serializable {
    private static final long serialVersionUID = 8934683001164240893L;
    /**
     * Flat group: values are stored exactly as the JSON gives them, and this class does no
     * conversion.
     */
    public double FlatArmorMod;
    public double FlatArmorPenetrationMod;
    public double FlatAttackSpeedMod;
    public double FlatBlockMod;
    public double FlatCritChanceMod;
    public double FlatCritDamageMod;
    public double FlatEXPBonus;
    public double FlatEnergyPoolMod;
    public double FlatEnergyRegenMod;
    public double FlatHPPoolMod;
    public double FlatHPRegenMod;
    public double FlatMPModPerLevel;
    public double FlatMPPoolMod;
    public double FlatMPRegenMod;
    public double FlatMagicDamageMod;
    public double FlatMagicDamageModPerLevel;
    public double FlatMagicPenetrationMod;
    public double FlatMovementSpeedMod;
    public double FlatPhysicalDamageMod;
    public double FlatSpellBlockMod;
    /**
     * Percent group: nothing here scales these values, so any display or arithmetic has to decide
     * how to read the raw number.
     */
    public double PercentAddHPPoolMod;
    public double PercentArmorMod;
    public double PercentAttackSpeedMod;
    public double PercentBlockMod;
    public double PercentCooldownMod;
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
    public double PercentMovementSpeedMod;
    public double PercentPhysicalDamageMod;
    public double PercentSpellBlockMod;
    public double PercentSpellVampMod;
    /**
     * The mith fields share stems with the groups above, such as mithFlatArmorMod beside
     * FlatArmorMod. Each is filled only from its own key, and nothing here sums them.
     */
    public double mithFlatArmorMod;
    public double mithFlatArmorPenetrationMod;
    public double mithFlatHPPoolMod;
    public double mithFlatMagicDamageMod;
    public double mithFlatMagicPenetrationMod;
    public double mithFlatMovementSpeedMod;
    public double mithFlatPhysicalDamageMod;
    public double mithFlatSpellBlockMod;
    public double mithPercentArmorPenetrationMod;
    public double mithPercentAttackSpeedMod;
    public double mithPercentCooldownMod;
    public double mithPercentMagicPenetrationMod;
    public double mithPercentMovementSpeedMod;
    public double mithPercentSpellVampMod;
    public double mithPercentTenacityMod;
    /**
     * The r fields follow the same rule: rFlatArmorMod, mithFlatArmorMod and FlatArmorMod are
     * three independent fields, and combining them is left to callers.
     */
    public double rBasicAttackPercentDamageReduce;
    public double rDamageIncrease;
    public double rFirstValue;
    public double rFlatArmorMod;
    public double rFlatArmorPenetrationMod;
    public double rFlatCritChanceMod;
    public double rFlatCritDamageMod;
    public double rFlatMPPoolMod;
    public double rFlatMagicDamageMod;
    public double rFlatMagicPenetrationMod;
    public double rFlatMagicPenetrationModEye;
    public double rFlatMovementSpeedMod;
    public double rHealingEffectIncrease;
    public double rLifeHealPerDamage;
    public double rLifeHealPerPhysicalDamage;
    public double rMagicDamageIncrease;
    public double rPainfulHurtTime;
    public double rPercentArmorPenetrationMod;
    public double rPercentArmorPenetrationPerLevelMod;
    public double rPercentCooldownMod;
    public double rPercentCurrentHPPhysicalDamageMod;
    public double rPercentLifeStealMod;
    public double rPercentLossMPRegenMod;
    public double rPercentMagicDamageAfterAddArmor;
    public double rPercentMagicDamageAfterDamage;
    public double rPercentMagicDamageIncrease;
    public double rPercentMagicPenetrationMod;
    public double rPercentMagicPenetrationPerLevelMod;
    public double rPercentMaxHPMagicDamageMod;
    public double rPercentMaxHPPhysicalDamageMod;
    public double rPercentMaxMPMagicDamageMod;
    public double rPercentMaxMPPhysicalDamageMod;
    public double rPercentMaxMagicDamageAdd;
    public double rPercentMovementSpeedMod;
    public double rPercentMovementSpeedReduce;
    public double rPercentReduceAttackSpeed;
    public double rPercentReduceAttackSpeedWhenDamage;
    public double rPercentTenacityMod;
    public double rSunfireCape;
    public double rSunfireCapeRatio;

}
