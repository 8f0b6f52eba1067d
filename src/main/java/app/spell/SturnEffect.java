/*
 * Stuns either the opposing champion or this one, chosen at construction, for the level's duration
 * as returned by getValueApplyTenacity. start applies the stun on the chosen side. Both duration
 * completion and battle stop end it through the same helper, so a stopped battle also clears it.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SturnEffect extends SpellEffect {

    private ArrayList<Double> durationValues;

    private boolean targetsSelf;
    
    public SturnEffect(ChampionStatsCalculator calculator, ArrayList<Double> durationValues) {
        // The two-argument form stuns the other champion.
        this(calculator,durationValues,false);
    }

    public SturnEffect(ChampionStatsCalculator calculator, ArrayList<Double> durationValues, boolean targetsSelf) {
        this.durationValues = durationValues;

        this.targetsSelf = targetsSelf;

        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    /**
     * Branches on the same flag as start, so the stun is cleared on the side where it was applied.
     */
    private void terminateSturn(){
        if(targetsSelf){
            getCalculator().terminateSturnSelfChampion();
        }else{
            getCalculator().terminateSturnOtherChampion();
        }
    }

    @Override
    public void battleStopNotify() {
        terminateSturn();
    }

    @Override
    public void duriationComplete() {
        terminateSturn();
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            // The duration is read through getValueApplyTenacity.
            setDuriation( getValueApplyTenacity(durationValues,level) );
        }
        else {
            setDuriation(0);
        }
    }

    @Override
    public void start() {
        if(targetsSelf){
            getCalculator().applySturnSelfChampion();
        }else{
            getCalculator().applySturnOtherChampion();
        }
    }
}
