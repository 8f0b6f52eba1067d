/*
 * Applies a keyed percentage damage modifier for the level's duration, either on the opposing
 * champion's calculator or on this one. duriationComplete removes it from the same calculator.
 * Each per-level entry is a whole percent turned into a fraction, and its sign depends on the
 * target: positive on the other champion, negative on this one.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PercentDamageEffect extends SpellEffect {

    private ArrayList<Double> durationValues;
    private ArrayList<Double> values;

    /**
     * Set only in the constructor and read by both start and duriationComplete, so the modifier is
     * removed from the same calculator it was applied to.
     */
    private boolean targetsOther;

    //targetsOther applies the effect to the opposing champion (true) or to this champion with a negated value (false)
    public PercentDamageEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> values, boolean targetsOther) {
        this.durationValues = durationValues;

        this.values = values;

        this.targetsOther = targetsOther;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    public PercentDamageEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> values) {
        // The four-argument form targets this champion.
        this(key,calculator,durationValues,values,false);
    }

    @Override
    public void duriationComplete() {
        if(targetsOther){
            getCalculator().getOtherCalculator().terminatePercentDamageEffect( getKey() );
        }else{
            getCalculator().terminatePercentDamageEffect( getKey() );
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setDuriation( getValue(durationValues,level) );
            float value = getValue(values,level)/100f;
            // With an entry of 20, this champion receives -0.2, while the other champion would
            // receive 0.2.
            setValue( !targetsOther ? -value : value );
        }
        else {
            setDuriation(0);
            setValue(0);
        }
    }

    @Override
    public void start() {
        if(targetsOther){
            getCalculator().getOtherCalculator().applyPercentDamageEffect( getKey(), getValue() );
        }else{
            getCalculator().applyPercentDamageEffect( getKey(), getValue() );
        }
    }
}
