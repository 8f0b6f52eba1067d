/*
 * Applies a keyed percentage damage reduction to this champion's calculator at start and removes
 * it under the same key when the duration completes. The duration is read through
 * getValueApplyTenacity, and the amount is a whole percent turned into a fraction, so 15 becomes
 * 0.15.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PercentDamageReduceEffect extends SpellEffect {

    private ArrayList<Double> durationValues;
    private ArrayList<Double> values;

    public PercentDamageReduceEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> values) {
        this.durationValues = durationValues;

        this.values = values;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    @Override
    public void duriationComplete() {
        // Uses the same key as start, so only this effect's reduction is removed.
        getCalculator().terminatePercentDamageReduce( getKey() );
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setDuriation( getValueApplyTenacity(durationValues,level) );
            setValue( getValue(values,level)/100f );
        }
        else {
            setDuriation(0);
            setValue(0);
        }
    }

    @Override
    public void start() {
        getCalculator().applyPercentDamageReduce( getKey(), getValue() );
    }
}
