/*
 * Adds a keyed HP-regeneration bonus to the calculator when started and removes it under the same
 * key when the duration completes. The amount is the level's list entry scaled by 0.2, so an entry
 * of 50 applies a bonus of 10.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class HpRegenEffect extends SpellEffect {

    private ArrayList<Double> durationValues;
    private ArrayList<Double> values;

    @Override
    public void duriationComplete() {
        // The key must match the one used in start, so the calculator removes exactly the bonus
        // this effect added.
        getCalculator().terminateEffectHpRegen(getKey());
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setDuriation( getValue(durationValues,level) );
            setValue( getValue(values,level)*0.2f );
        }
        else {
            setDuriation(0);
            setValue(0);
        }
    }

    @Override
    public void start() {
        getCalculator().applyEffectHpRegen( getKey(), getValue() );
    }

    public HpRegenEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> values) {
        this.durationValues = durationValues;

        this.values = values;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }
}
