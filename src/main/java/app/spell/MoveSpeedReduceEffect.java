/*
 * Slows the opposing champion by a percentage and gives this champion the exact flat movement
 * speed the other one lost, both under one key. start reads the other champion's speed before and
 * after applying the slow and grants the difference. duriationComplete removes both the slow and
 * the bonus under that key.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class MoveSpeedReduceEffect extends SpellEffect {

    private ArrayList<Double> durationValues;
    private ArrayList<Double> valueList;

    public MoveSpeedReduceEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> valueList) {
        this.durationValues = durationValues;
        this.valueList = valueList;

        setKey(key);
        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    @Override
    public void duriationComplete() {
        getCalculator().terminateOtherChampionPercentReduceMoveSpeed( getKey() );
        getCalculator().terminateMoveSpeed( getKey() );
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            // The duration goes through getValueApplyTenacity, while the amount uses plain
            // getValue.
            setDuriation( getValueApplyTenacity(durationValues,level) );
            // Entries are whole percents turned into a negative fraction, so 30 becomes -0.3.
            setValue( -getValue(valueList,level)/100f );
        }
        else {
            setDuriation(0);
            setValue(0);
        }
    }

    @Override
    public void start() {
        //the speed taken from the other champion is added to this one
        float moveSpeed = getCalculator().getOtherCalculator().getMovementSpeed();
        getCalculator().applyOtherChampionPercentReduceMoveSpeed( getKey(),  getValue() );
        float movementSpeedAfter = getCalculator().getOtherCalculator().getMovementSpeed();
        // If the other champion drops from 340 to 238, this champion gains 102; reading after the
        // slow is what makes the gain match the actual loss.
        getCalculator().applyMoveSpeed( getKey(), moveSpeed-movementSpeedAfter );
    }
}
