/*
 * Stores per-level duration and damage lists, picks one entry from each whenever the spell level
 * changes, and passes the stored value under its key to the calculator as magic damage once the
 * duration completes.
 */
package spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

/**
 * Keyed magic damage held back for the duration and dealt once when it completes.
 */
public class DelayedDamageAction extends SpellEffect {
    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;

    /**
     * The two lists are kept by reference, so later changes to them show up at the next level
     * refresh.
     */
    public DelayedDamageAction(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList) {
        this.durationValues = durationValues;
        this.valueList = valueList;

        setKey(key);
        setCalculator(calculator);
        // Level 0 sets both duration and value to 0, so a completion before any level is set deals
        // 0 damage.
        refreshSpellLevel(0);
    }

    @Override
    public void duriationComplete() {
        getCalculator().applyMagicDamageSpell(getKey(), getValue());
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDuriation(getValue(durationValues, level));
            setValue(getValue(valueList, level));
        } else {
            setDuriation(0);
            setValue(0);
        }
    }
}
