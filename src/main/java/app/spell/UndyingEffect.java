/*
 * Gives the owning champion a keyed undying state with a per-level amount at start and switches on
 * a skill slot view. When the duration completes, it ends the state under the same key and
 * switches the view off. Battle stop switches off only the view, leaving the calculator state to
 * duriationComplete.
 */
package app.spell;

import java.util.ArrayList;

import app.battle.skillbar.SkillSlotView;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class UndyingEffect extends SpellEffect {

    private ArrayList<Double> durationValues;
    private ArrayList<Double> amountValues;

    /**
     * Passed to applyUndying at start; the calculator decides what the amount means.
     */
    private float undyingAmount;
    private SkillSlotView activatable;

    public UndyingEffect(String key, ChampionStatsCalculator calculator, SkillSlotView activatable, ArrayList<Double> durationValues, ArrayList<Double> amountValues) {
        this.activatable = activatable;

        this.durationValues = durationValues;
        this.amountValues = amountValues;

        setCalculator(calculator);
        setKey(key);
        refreshSpellLevel(0);
    }

    private float getUndyingAmount() {
        return undyingAmount;
    }

    private void setUndyingAmount(float undyingAmount) {
        this.undyingAmount = undyingAmount;
    }

    @Override
    public void battleStopNotify() {
        activatable.setActive(false);
    }

    @Override
    public void duriationComplete() {
        getCalculator().terminateUndying(getKey());

        activatable.setActive(false);
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            // Read with plain getValue, not getValueApplyTenacity as the stun and slow effects
            // use.
            setDuriation( getValue(durationValues,level) );
            setUndyingAmount( getValue(amountValues,level) );
        }
        else {
            setDuriation(0);

            setUndyingAmount(0);
        }
    }

    @Override
    public void start() {
        getCalculator().applyUndying( getKey(), getUndyingAmount() );

        activatable.setActive(true);
    }
}
