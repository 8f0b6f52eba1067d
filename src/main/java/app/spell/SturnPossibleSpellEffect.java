/*
 * Puts a state on the opposing champion through the calculator at start and shows it on a skill
 * slot view. Both are cleared when the duration completes or the battle stops. The duration is
 * read through getValueApplyTenacity and stays zero until a positive level is set. Unlike the
 * keyed effects, these calculator calls take no key.
 */
package app.spell;

import java.util.ArrayList;

import app.battle.skillbar.SkillSlotView;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SturnPossibleSpellEffect extends SpellEffect {

    private SkillSlotView activatable;

    private ArrayList<Double> durationValues;

    public SturnPossibleSpellEffect(ChampionStatsCalculator calculator, SkillSlotView activatable, ArrayList<Double> durationValues) {
        this.activatable = activatable;

        this.durationValues = durationValues;

        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    @Override
    public void battleStopNotify() {
        // Battle stop undoes both the calculator state and the slot view.
        getCalculator().terminateSturnPossibleSpellOtherChampion();

        activatable.setActive(false);
    }

    @Override
    public void duriationComplete() {
        // Duration completion performs the same two steps as battle stop, so either path leaves
        // the calculator and the view off.
        getCalculator().terminateSturnPossibleSpellOtherChampion();

        activatable.setActive(false);
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setDuriation( getValueApplyTenacity(durationValues,level) );
        }
        else {
            setDuriation(0);
        }
    }

    @Override
    public void start() {
        getCalculator().applySturnPossibleSpellOtherChampion();

        activatable.setActive(true);
    }
}
