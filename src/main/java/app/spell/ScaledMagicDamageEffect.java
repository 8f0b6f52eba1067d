/*
 * Deals one keyed magic-damage hit at start: a flat per-level value plus magic damage times the
 * level's ratio, all multiplied by a fixed multiplier given at construction. No duration is set or
 * handled.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class ScaledMagicDamageEffect extends SpellEffect {

    private float ratio;
    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioValues;

    /**
     * Fixed for the object's lifetime; refreshSpellLevel never changes it.
     */
    private float multiplier;

    public ScaledMagicDamageEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> ratioValues, float multiplier) {
        this.valueList = valueList;
        this.ratioValues = ratioValues;

        this.multiplier = multiplier;

        setCalculator(calculator);
        setKey(key);
        refreshSpellLevel(0);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setRatio( getValue(ratioValues,level) );
            setValue( getValue(valueList,level) );
        }
        else {
            setRatio(0);
            setValue(0);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void start() {
        // Example: value 60, ratio 0.4, 100 magic damage and multiplier 1.5 give (60 + 40) × 1.5 =
        // 150.
        float finalDamage = ( getValue() + getCalculator().getMagicDamage() * getRatio() ) * multiplier;
        getCalculator().applyMagicDamageSpell(getKey(), finalDamage );
    }
}
