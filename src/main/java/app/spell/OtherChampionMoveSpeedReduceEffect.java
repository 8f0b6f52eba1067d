/*
 * Applies a keyed percentage movement-speed change to the opposing champion through this
 * champion's calculator, with an optional term scaled by this champion's magic damage.
 * duriationComplete removes it under the same key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class OtherChampionMoveSpeedReduceEffect extends SpellEffect {

    /**
     * Current-level multiplier on this champion's magic damage, added to the negative base value
     * in start.
     */
    private float ratio;
    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioValues;

    public OtherChampionMoveSpeedReduceEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList) {
        // The four-argument form passes no ratio values.
        this(key,calculator,durationValues,valueList,null);
    }

    public OtherChampionMoveSpeedReduceEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList, ArrayList<Double> ratioValues) {
        this.durationValues = durationValues;
        this.ratioValues = ratioValues;
        this.valueList = valueList;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    @Override
    public void duriationComplete() {
        getCalculator().terminateOtherChampionPercentReduceMoveSpeed( getKey() );
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            // The duration is read through getValueApplyTenacity.
            setDuriation( getValueApplyTenacity(durationValues,level) );
            // Whole percents become a negative fraction, so 25 becomes -0.25.
            setValue( -getValue(valueList,level)/100f );
            setRatio(getValue(ratioValues, level));
        }
        else {
            setDuriation(0);
            setValue(0);
            setRatio(0);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void start() {
        // The ratio term is added to an already negative value, so a positive ratio moves it
        // toward zero: -0.25 + 0.001 × 100 magic damage gives -0.15.
        float moveSpeed =  getValue() + getRatio() * getCalculator().getMagicDamage();
        getCalculator().applyOtherChampionPercentReduceMoveSpeed( getKey(),  moveSpeed );
    }
}
