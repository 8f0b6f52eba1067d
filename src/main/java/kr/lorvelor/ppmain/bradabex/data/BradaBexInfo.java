/*
 * Wraps one BradaBexDto together with the row it sits in, a selection flag and a settable
 * position. The stat getters that check isSelected read the matching field from the DTO's stats
 * and cast it to float, but give 0 while the entry is unselected. So adding a stat across many
 * entries counts only the selected ones, and setSelected changes that at once because nothing is
 * cached. Name, description, id and type come straight from the DTO whatever the selection.
 */
package kr.lorvelor.ppmain.bradabex.data;

import java.io.Serializable;

import kr.lorvelor.riot.model.BradaBexDto;

public class BradaBexInfo implements Serializable {
    /**
     * Plain int values 0 to 3; position starts at 0, the same value as NONE, until setPosition is
     * called.
     */
    public static final int NONE = 0;
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;

    private BradaBexDto bradaBexDto = null;
    private String imageName = null;
    /**
     * The -1 default is always overwritten, since the only constructor sets it; its parity decides
     * isCore.
     */
    private int rowIndex = -1;
    /**
     * Gates every stat getter that reads the DTO; it stays false until setSelected(true).
     */
    private boolean isSelected = false;
    /**
     * No initializer, so it is 0 until setPosition; inside this class only getPosition reads it.
     */
    private int position;

    /**
     * bradaBexDto must be non-null, because its image field is read immediately. An image of "8005"
     * gives the image name "bradabex_8005", and a null image gives "bradabex_null". A new instance
     * always starts unselected.
     */
    public BradaBexInfo( BradaBexDto bradaBexDto, int rowIndex ) {
        this.bradaBexDto = bradaBexDto;
        this.imageName = "bradabex_" + bradaBexDto.image;
        this.rowIndex = rowIndex;
        this.isSelected = false;  // default
    }

    /**
     * Returns the stats value as float only when selected, else 0. The other DTO-backed stat
     * getters below follow the same pattern, each with its own stats field.
     */
    public float getAdaptiveMagicDamage() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().FlatMagicDamageAdaptiveMod;
        }

        return 0;
    }

    public float getAdaptivePhysicalDamage() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().FlatPhysicalDamageAdaptiveMod;
        }

        return 0;
    }

    public float getArmor() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().FlatArmorMod;
        }

        return 0;
    }

    /**
     * Unlike the stat getters, this and getId, getName and getType ignore isSelected, so an
     * unselected entry still shows its text and identity.
     */
    public String getDescription() {
        return bradaBexDto.description;
    }

    public float getHp() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().FlatHPPoolMod;
        }

        return 0;
    }

    public int getId() {
        return bradaBexDto.id;
    }

    public String getImageName() {
        return imageName;
    }

    public float getLifeSteal() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentLifeStealMod;
        }

        return 0;
    }

    public float getMaxPercentCooldown() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().MaxPercentCooldownMod;
        }

        return 0;
    }

    public String getName() {
        return bradaBexDto.name;
    }

    public float getPercentArmor() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentArmorMod;
        }

        return 0;
    }

    public float getPercentAttackSpeed() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentAttackSpeedMod;
        }

        return 0;
    }

    public float getPercentBonusMovementSpeedEffect() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentBonusMovementSpeedEffectMod;
        }

        return 0;
    }

    public float getPercentCooldown() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentCooldownMod;
        }

        return 0;
    }

    public float getPercentMoveSpeed() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentMovementSpeedMod;
        }

        return 0;
    }

    public float getPercentSpellBlock() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentSpellBlockMod;
        }

        return 0;
    }

    public float getPercentTenacity() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().PercentTenacityMod;
        }

        return 0;
    }

    public int getPosition() {
        return position;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public float getSpellBlock() {
        if( isSelected ) {
            return (float) bradaBexDto.getStats().FlatSpellBlockMod;
        }

        return 0;
    }

    public String getType() {
        return bradaBexDto.type;
    }

    /**
     * True only for odd rows: rowIndex 3 gives 3 % 2 == 1, so true, and rowIndex 4 gives false. A
     * negative odd index such as -1 gives -1 in Java, so it is false too.
     */
    public boolean isCore() {
        return (rowIndex % 2) == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Takes effect on the next stat call, because each gated getter checks the flag and rereads
     * the DTO every time.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * This getter and all the ones after it ignore both the DTO and isSelected, so they return 0f
     * even for a selected entry, and a total built from them gets nothing from this object.
     */
    public float getArmorPenetration()
    {
        return 0f;
    }

    public float getArmorPerLevel()
    {
        return 0f;
    }

    public float getAttackSpeed()
    {
        return 0f;
    }

    public float getCritChance()
    {
        return 0f;
    }

    public float getCritDamage()
    {
        return 0f;
    }

    public float getEnergy()
    {
        return 0f;
    }

    public float getEnergyPerLevel()
    {
        return 0f;
    }

    public float getEnergyRegen()
    {
        return 0f;
    }

    public float getEnergyRegenPerLevel()
    {
        return 0f;
    }

    public float getGoldPer10()
    {
        return 0f;
    }

    public float getHpPerLevel()
    {
        return 0f;
    }

    public float getHpRegen()
    {
        return 0f;
    }

    public float getHpRegenPerLevel()
    {
        return 0f;
    }

    public float getMagicDamage()
    {
        return 0f;
    }

    public float getMagicDamagePerLevel()
    {
        return 0f;
    }

    public float getMagicPenetration()
    {
        return 0f;
    }

    public float getMoveSpeed()
    {
        return 0f;
    }

    public float getMp()
    {
        return 0f;
    }

    public float getMpPerLevel()
    {
        return 0f;
    }

    public float getMpRegen()
    {
        return 0f;
    }

    public float getMpRegenPerLevel()
    {
        return 0f;
    }

    public float getPercentArmorPenetration()
    {
        return 0f;
    }

    public float getPercentCooldownPerLevel()
    {
        return 0f;
    }

    public float getPercentExp()
    {
        return 0f;
    }

    public float getPercentHp()
    {
        return 0f;
    }

    public float getPercentHpRegen()
    {
        return 0f;
    }

    public float getPercentMagicPenetration()
    {
        return 0f;
    }

    public float getPercentMpRegen()
    {
        return 0f;
    }

    public float getPercentTimeDead()
    {
        return 0f;
    }

    public float getPhysicalDamage()
    {
        return 0f;
    }

    public float getPhysicalDamagePerLevel()
    {
        return 0f;
    }

    public float getSpellBlockPerLevel()
    {
        return 0f;
    }

    public float getSpellVamp()
    {
        return 0f;
    }
}
