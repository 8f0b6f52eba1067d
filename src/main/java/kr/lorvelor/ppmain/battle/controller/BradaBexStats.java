/*
 * Totals the stat bonuses of a list of BradaBexInfo entries, plus an optional bonusStats object,
 * for the champion it was built with. Each getter walks the list on every call and sums one field,
 * so nothing is cached. Adaptive damage reaches either getPhysicalDamage or getMagicDamage, never
 * both, depending on the adaptivePhysical flag. calc sets that flag from the champion's current
 * damage, and setBradaBexInfoList runs calc; a later champion change needs another calc.
 */
package kr.lorvelor.ppmain.battle.controller;

import java.util.ArrayList;

import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;

public class BradaBexStats {
    /**
     * true sends adaptive damage to getPhysicalDamage and false sends it to getMagicDamage. A new
     * instance starts false, so adaptive damage counts as magic until calc or clear runs.
     */
    private boolean adaptivePhysical;
    /**
     * Replaced by reference in setBradaBexInfoList and emptied in place by clear, so clear also
     * empties the list the caller passed in.
     */
    private ArrayList<BradaBexInfo> bradaBexInfos;
    private ChampionStatsCalculator champion;
    /**
     * Optional extra source for attack speed, hp and adaptive damage. null means none.
     */
    private app.bradabex.data.RuneStats bonusStats;

    public BradaBexStats( ChampionStatsCalculator champion )
    {
        this.champion = champion;
        bradaBexInfos = new ArrayList<>();
    }

    private void markPhysicalAdaptive()
    {
        this.adaptivePhysical = true;
    }

    /**
     * Defaults to physical and switches to magic when getMagicDamage(true) is greater than
     * getPhysicalDamage(true) minus getChampionPhysicalDamage(). For example, 80 minus 60 leaves
     * 20, so a magic value of 30 selects magic, while 20 keeps physical because a tie is not
     * greater. With no champion selected, the flag keeps its previous value.
     */
    public void calc()
    {
        if( this.champion.isChampionSelected() ) {
            markPhysicalAdaptive();
            float physicalMoreThanMagic = this.champion.getPhysicalDamage(true) - this.champion.getChampionPhysicalDamage();
            if( this.champion.getMagicDamage(true) > physicalMoreThanMagic )
                adaptivePhysical = false;
        }
    }

    /**
     * Afterwards every getter returns 0 until a new list is set.
     */
    public void clear()
    {
        this.bradaBexInfos.clear();
        this.bonusStats = null;
        markPhysicalAdaptive();
    }

    public float getAbilityHaste()
    {
        float ability = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            ability = ability + runeInfo.getPercentCooldown();
        return ability;
    }

    public float getArmor()
    {
        float armor = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            armor = armor + runeInfo.getArmor();
        return armor;
    }

    public float getAttackSpeed()
    {
        float percentAttackSpeed = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentAttackSpeed = percentAttackSpeed + runeInfo.getPercentAttackSpeed();
        // Only the attack speed, hp and adaptive damage getters add bonusStats. It is null after
        // clear(), so it adds nothing then.
        if( this.bonusStats != null )
            percentAttackSpeed = percentAttackSpeed + this.bonusStats.getPercentAttackSpeed();
        return percentAttackSpeed;
    }

    public float getHp()
    {
        float hp = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            hp = hp + runeInfo.getHp();
        if( this.bonusStats != null )
            hp = hp + this.bonusStats.getHp();
        return hp;
    }

    public float getLifeSteal()
    {
        float percentLifeSteal = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentLifeSteal = percentLifeSteal + runeInfo.getLifeSteal();
        return percentLifeSteal;
    }

    /**
     * Returns 0 while adaptivePhysical is true, even if entries carry adaptive magic values.
     */
    public float getMagicDamage()
    {
        float magicDamage = 0.0f;
        if( !adaptivePhysical )
        {
            for( BradaBexInfo runeInfo : this.bradaBexInfos )
                magicDamage = magicDamage + runeInfo.getAdaptiveMagicDamage();
            if( this.bonusStats != null )
                magicDamage = magicDamage + this.bonusStats.getAdaptiveMagicDamage();
        }
        return magicDamage;
    }

    public float getMaxPercentCooldown()
    {
        float maxPercentCooldown = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            maxPercentCooldown = maxPercentCooldown + runeInfo.getMaxPercentCooldown();
        return maxPercentCooldown;
    }

    /**
     * Returns the stored list itself. Edits to it show up in later getter sums but do not rerun
     * calc.
     */
    public ArrayList<BradaBexInfo> getBradaBexInfoList()
    {
        return this.bradaBexInfos;
    }

    public float getPercentArmor()
    {
        float percentArmor = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentArmor = percentArmor + runeInfo.getPercentArmor();
        return percentArmor;
    }

    public float getPercentBonusMovementSpeedEffect()
    {
        float percentBonusMovementSpeedEffect = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentBonusMovementSpeedEffect = percentBonusMovementSpeedEffect + runeInfo.getPercentBonusMovementSpeedEffect();
        return percentBonusMovementSpeedEffect;
    }

    public float getPercentMoveSpeed()
    {
        float percentMoveSpeed = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentMoveSpeed = percentMoveSpeed + runeInfo.getPercentMoveSpeed();
        return percentMoveSpeed;
    }

    public float getPercentSpellBlock()
    {
        float percentSpellBlock = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentSpellBlock = percentSpellBlock + runeInfo.getPercentSpellBlock();
        return percentSpellBlock;
    }

    /**
     * Counts adaptive physical values only while adaptivePhysical is true.
     */
    public float getPhysicalDamage()
    {
        float physicalDamage = 0.0f;
        if( adaptivePhysical )
        {
            for( BradaBexInfo runeInfo : this.bradaBexInfos )
                physicalDamage = physicalDamage + runeInfo.getAdaptivePhysicalDamage();
            if( this.bonusStats != null )
                physicalDamage = physicalDamage + this.bonusStats.getAdaptivePhysicalDamage();
        }
        return physicalDamage;
    }

    public float getSpellBlock()
    {
        float spellBlock = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            spellBlock = spellBlock + runeInfo.getSpellBlock();
        return spellBlock;
    }

    public float getTenacity()
    {
        float percentTenacity = 0.0f;
        for( BradaBexInfo runeInfo : this.bradaBexInfos )
            percentTenacity = percentTenacity + runeInfo.getPercentTenacity();
        return percentTenacity;
    }

    /**
     * A null runeStats is allowed because every reader checks it. A null runeInfos would fail in
     * every getter loop and in clear.
     */
    public void setBradaBexInfoList( ArrayList<BradaBexInfo> runeInfos, app.bradabex.data.RuneStats runeStats )
    {
        this.bradaBexInfos = runeInfos;
        this.bonusStats = runeStats;
        calc();
    }
}
