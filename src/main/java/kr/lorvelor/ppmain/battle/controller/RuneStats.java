/*
 * Caches rune-derived stat totals for a selected champion in fields that plain getters read. calc
 * zeroes every total, then adds each RuneInfo entry's flat value plus its per-level value times
 * the champion level. Percent hp is scaled by the champion's hp, and attack and movement speed are
 * turned from summed percents into flat amounts. Getters reflect the list and champion as of the
 * last calc; setRuneInfoList triggers it, while later level or champion changes need another call.
 */
package kr.lorvelor.ppmain.battle.controller;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.rune.data.RuneInfo;

public class RuneStats {
    private ArrayList<RuneInfo> runeInfos;
    private ChampionStatsCalculator champion;
    private float physicalDamage;
    private float magicDamage;
    private float attackSpeed;
    private float movementSpeed;
    private float armor;
    private float spellBlock;
    private float hp;
    private float mp;
    private float energy;
    private float hpRegen;
    private float mpRegen;
    private float energyRegen;
    private float armorPenetration;
    private float magicPenetration;
    private float lifeSteal;
    private float spellVamp;
    private float cooldownReduce;
    private float criticalChance;
    private float criticalDamage;

    public RuneStats( ChampionStatsCalculator championStatsCalculator )
    {
        this.runeInfos = new ArrayList<>();
        this.champion = championStatsCalculator;
    }

    /**
     * Zeroes all nineteen totals. calc relies on this so that repeated runs rebuild the sums
     * instead of adding to the previous ones.
     */
    private void resetStats()
    {
        this.physicalDamage = 0.0f;
        this.magicDamage = 0.0f;
        this.attackSpeed = 0.0f;
        this.movementSpeed = 0.0f;
        this.armor = 0.0f;
        this.spellBlock = 0.0f;
        this.hp = 0.0f;
        this.mp = 0.0f;
        this.energy = 0.0f;
        this.hpRegen = 0.0f;
        this.mpRegen = 0.0f;
        this.energyRegen = 0.0f;
        this.armorPenetration = 0.0f;
        this.magicPenetration = 0.0f;
        this.lifeSteal = 0.0f;
        this.spellVamp = 0.0f;
        this.cooldownReduce = 0.0f;
        this.criticalChance = 0.0f;
        this.criticalDamage = 0.0f;
    }

    /**
     * With no champion selected nothing is reset, so the fields keep the totals from the last run,
     * or zero if calc never ran.
     */
    public void calc()
    {
        if( this.champion.isChampionSelected() )
        {
            resetStats();

            float attackSpeedPercent = 0.0f;
            float movementSpeedPercent = 0.0f;
            // This local hp only feeds percent-hp scaling. The running total inside the loop is
            // this.hp, the field.
            float hp = champion.getChampionHp();

            for(RuneInfo runeInfo : runeInfos)
            {
                // Example: a rune with 2 flat and 0.5 per level at level 10 adds 2 + 0.5 * 10 = 7.
                this.physicalDamage += runeInfo.getPhysicalDamage() + ( runeInfo.getPhysicalDamagePerLevel() * this.champion.getLevel() );
                this.magicDamage += runeInfo.getMagicDamage() + ( runeInfo.getMagicDamagePerLevel() * this.champion.getLevel() );
                attackSpeedPercent += runeInfo.getPercentAttackSpeed();
                movementSpeedPercent += runeInfo.getPercentMoveSpeed();
                this.armor += runeInfo.getArmor() + ( runeInfo.getArmorPerLevel() * this.champion.getLevel() );
                this.spellBlock += runeInfo.getSpellBlock() + ( runeInfo.getSpellBlockPerLevel() * this.champion.getLevel() );
                // A 0.05 percent-hp entry on 600 champion hp adds 30, on top of its flat and
                // per-level parts.
                this.hp += runeInfo.getHp() + ( runeInfo.getHpPerLevel() * this.champion.getLevel() ) + ( runeInfo.getPercentHp() * hp );
                this.mp += runeInfo.getMp() + ( runeInfo.getMpPerLevel() * this.champion.getLevel() );
                this.energy += runeInfo.getEnergy() + ( runeInfo.getEnergyPerLevel() * this.champion.getLevel() );
                this.hpRegen += runeInfo.getHpRegen() + ( runeInfo.getHpRegenPerLevel() * this.champion.getLevel() );
                this.mpRegen += runeInfo.getMpRegen() + ( runeInfo.getMpRegenPerLevel() * this.champion.getLevel() );
                this.energyRegen += runeInfo.getEnergyRegen() + ( runeInfo.getEnergyRegenPerLevel() * this.champion.getLevel() );
                // Penetration, life steal, spell vamp and crit values have no per-level part.
                this.armorPenetration += runeInfo.getArmorPenetration();
                this.magicPenetration += runeInfo.getMagicPenetration();
                this.lifeSteal += runeInfo.getLifeSteal();
                this.spellVamp += runeInfo.getSpellVamp();
                this.cooldownReduce += runeInfo.getPercentCooldown() + ( runeInfo.getPercentCooldownPerLevel() * this.champion.getLevel() );
                this.criticalChance += runeInfo.getCritChance();
                this.criticalDamage += runeInfo.getCritDamage();
            }

            // Percents are summed first and applied once to the champion's base value. For
            // example, a 0.1 total on a 0.625 base yields 0.0625.
            this.attackSpeed = this.champion.getBaseChampionAttackSpeed() * attackSpeedPercent;
            this.movementSpeed = this.champion.getChampionMovementSpeed() * movementSpeedPercent;
        }
    }

    /**
     * Empties the list object in place, which is the caller's list after setRuneInfoList. It also
     * zeroes totals even when no champion is selected.
     */
    public void clear()
    {
        this.runeInfos.clear();
        resetStats();
    }

    public float getArmor()
    {
        return armor;
    }

    public float getArmorPenetration()
    {
        return armorPenetration;
    }

    public float getAttackSpeed()
    {
        return attackSpeed;
    }

    public float getCooldownReduce()
    {
        return cooldownReduce;
    }

    public float getCriticalChance()
    {
        return criticalChance;
    }

    public float getCriticalDamage()
    {
        return criticalDamage;
    }

    public float getEnergy()
    {
        return energy;
    }

    public float getEnergyRegen()
    {
        return energyRegen;
    }

    public float getHp()
    {
        return hp;
    }

    public float getHpRegen() {
        return hpRegen;
    }

    public float getLifeSteal() {
        return lifeSteal;
    }

    public float getMagicDamage() {
        return magicDamage;
    }

    public float getMagicPenetration() {
        return magicPenetration;
    }

    public float getMovementSpeed() {
        return movementSpeed;
    }

    public float getMp() {
        return mp;
    }

    public float getMpRegen() {
        return mpRegen;
    }

    public float getPhysicalDamage() {
        return physicalDamage;
    }

    /**
     * Returns the stored list itself. Editing it leaves the totals unchanged until calc runs
     * again.
     */
    public ArrayList<RuneInfo> getRuneInfoList()
    {
        return this.runeInfos;
    }

    public float getSpellBlock() {
        return spellBlock;
    }

    public float getSpellVamp() {
        return spellVamp;
    }

    /**
     * Keeps the list by reference. A null list fails in clear, and in calc once a champion is
     * selected.
     */
    public void setRuneInfoList( ArrayList<RuneInfo> runeInfos ) {
        this.runeInfos = runeInfos;
        calc();
    }
}
