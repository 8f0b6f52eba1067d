/*
 * The three public constructors all chain to the private one; when omitted, the ratio list
 * defaults to null and the multiplier to 1. Construction calls refreshSpellLevel(0), which zeroes
 * the duration, value and ratio until a real level is set. For a level above 0, each figure is
 * read through SpellEffect's getValue(list, level). start applies the bonus under the effect's key
 * and duriationComplete removes it under that same key, so the key must stay unchanged between the
 * two calls.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

/**
 * Keyed physical damage bonus on this champion for the duration: (value plus magic damage times
 * ratio) times the multiplier, applied at start and removed by key on completion.
 */
public class ChampionDamageAction extends SpellEffect {
    /**
     * Magic damage ratio for the current level; 0 at level 0.
     */
    private float ratio;
    /**
     * Scales the whole bonus, ratio part included; 1.0 unless the multiplier constructor is used.
     */
    private float multiplier;

    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioValues;

    public ChampionDamageAction(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList) {
        this(key, calculator, durationValues, valueList, null, 1.0f);
    }

    public ChampionDamageAction(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> ratioValues) {
        this(key, calculator, durationValues, valueList, ratioValues, 1.0f);
    }

    public ChampionDamageAction(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, float multiplier) {
        this(key, calculator, durationValues, valueList, null, multiplier);
    }

    private ChampionDamageAction(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> ratioValues, float multiplier) {
        this.durationValues = durationValues;
        this.valueList = valueList;
        this.ratioValues = ratioValues;
        this.multiplier = multiplier;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    @Override
    public void duriationComplete() {
        // Uses the same key that start applied the bonus under.
        getCalculator().terminateEffectPhysicalDamage(getKey());
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDuriation(getValue(durationValues, level));
            setValue(getValue(valueList, level));
            ratio = getValue(ratioValues, level);
        } else {
            setDuriation(0);
            setValue(0);
            ratio = 0;
        }
    }

    @Override
    public void start() {
        // Example: value 30, magic damage 100, ratio 0.2 and multiplier 1.5 give (30 + 20) × 1.5 =
        // 75.
        getCalculator().applyEffectPhysicalDamage(getKey(), (getValue() + getCalculator().getMagicDamage() * ratio) * multiplier);
    }
}
