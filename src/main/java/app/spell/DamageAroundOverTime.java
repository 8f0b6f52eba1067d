/*
 * Construction stores the per-level lists and calls refreshSpellLevel(0), which zeroes every
 * figure. start applies the slow under the key, if there is one, and deals a hit. refreshDuriation
 * deals a further hit on each tick, and duriationComplete ends the slow under the same key. Damage
 * is recalculated from the calculator's current stats on every hit. Consequently, changes to
 * physical or magic damage during the duration affect the later hits.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

/**
 * Area physical damage once per second of the duration, at start and on every tick: value plus
 * physical damage times the first ratio plus magic damage times the second. The other champion is
 * slowed by a percent for the duration.
 */
public class DamageAroundOverTime extends SpellEffect {
    private float physicalRatio;
    private float magicRatio;
    private float slowPercent;

    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;
    private ArrayList<Double> physicalRatioValues;
    private ArrayList<Double> magicRatioValues;
    private ArrayList<Double> slowValues;

    public DamageAroundOverTime(ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> physicalRatioValues, ArrayList<Double> magicRatioValues, ArrayList<Double> slowValues) {
        this.durationValues = durationValues;
        this.valueList = valueList;
        this.physicalRatioValues = physicalRatioValues;
        this.magicRatioValues = magicRatioValues;
        this.slowValues = slowValues;

        // Every instance uses the same key, the simple class name.
        setKey(DamageAroundOverTime.class.getSimpleName());
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    private void applyDamage() {
        // Example: value 40, physical damage 200 × 0.1 and magic damage 100 × 0.3 give 40 + 20 +
        // 30 = 90 per hit.
        float damage = getValue() + getCalculator().getPhysicalDamage() * physicalRatio + getCalculator().getMagicDamage() * magicRatio;
        getCalculator().applyPhysicalDamageSpell(damage, true);
    }

    @Override
    public void duriationComplete() {
        getCalculator().terminateOtherChampionPercentReduceMoveSpeed(getKey());
    }

    @Override
    public void refreshDuriation() {
        applyDamage();
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDuriation(getValue(durationValues, level));
            setValue(getValue(valueList, level));
            physicalRatio = getValue(physicalRatioValues, level);
            magicRatio = getValue(magicRatioValues, level);
            // Whole percents: 30 becomes 0.3.
            slowPercent = getValue(slowValues, level) / 100f;
        } else {
            setDuriation(0);
            setValue(0);
            physicalRatio = 0;
            magicRatio = 0;
            slowPercent = 0;
        }
    }

    @Override
    public void start() {
        if (slowPercent > 0) {
            // The percent is passed negated so that it lowers move speed. A level with 0 slow
            // registers nothing here, but completion still calls terminate with the key.
            getCalculator().applyOtherChampionPercentReduceMoveSpeed(getKey(), -slowPercent);
        }
        applyDamage();
    }
}
