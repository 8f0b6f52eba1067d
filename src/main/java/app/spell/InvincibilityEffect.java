/*
 * Makes the owning champion invincible under this effect's key for the level's duration. It
 * mirrors that state on a skill slot view, switching the view on at start and off when the
 * duration completes.
 */
package app.spell;

import java.util.ArrayList;

import app.battle.skillbar.SkillSlotView;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class InvincibilityEffect extends SpellEffect {

    private ArrayList<Double> durationValues;
    private SkillSlotView activatable;

    public InvincibilityEffect(String key, ChampionStatsCalculator calculator, SkillSlotView activatable, ArrayList<Double> durationValues) {
        this.activatable = activatable;

        this.durationValues = durationValues;

        setCalculator(calculator);
        setKey(key);
        refreshSpellLevel(0);
    }

    @Override
    public void battleStopNotify() {
        // Battle stop only switches off the slot view; the calculator's invincibility is ended
        // solely through duriationComplete.
        activatable.setActive(false);
    }

    @Override
    public void duriationComplete() {
        getCalculator().terminateInvincibility(getKey());

        activatable.setActive(false);
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            // Read with plain getValue, not getValueApplyTenacity as the stun and slow effects
            // use.
            setDuriation( getValue(durationValues,level) );
        }
        else {
            setDuriation(0);
        }
    }

    @Override
    public void start() {
        getCalculator().applyInvincibility( getKey() );

        activatable.setActive(true);
    }
}
