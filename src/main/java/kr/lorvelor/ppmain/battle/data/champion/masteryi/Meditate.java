/*
 * Runs a channel that heals over a fixed four-second span while a percent damage effect applies,
 * and breaks it early on a basic attack or a spell use. onClick starts two effect-tick timers and
 * a cooldown timer and keeps all three in fields, and terminateDuriation cuts them to zero. The
 * item's active flag is the shared state: it blocks a second cast while set and makes an early
 * stop run only once.
 */
package kr.lorvelor.ppmain.battle.data.champion.masteryi;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.HealOverTimeEffect;
import app.spell.PercentDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class Meditate extends SpellAction {
    private BattleActivity activity;

    private ChampionSpellItem spellItem;
    private ArrayList<Double> duriationList;

    private HealOverTimeEffect hpRegenPerSecondAction;
    private CooldownTimer hpRegenTimer;

    private  PercentDamageEffect percentDamageEffectAction;
    private CooldownTimer damageTimer;

    private CooldownTimer cooldownTimer;

    public Meditate(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        // The duration is a single fixed entry of 4.0 instead of spell data, which is why onClick
        // passes 0 as the level when reading it.
        duriationList = new ArrayList<>();
        duriationList.add(4.0);

        ArrayList<Double> hpRegenPerSecondList = spellInfo.getEffectList("e1");
        ArrayList<Double> hpRegenPerLevelList = spellInfo.getEffectList("a1");

        // Heals from the e1 per-second values and the a1 values; this effect and the percent
        // damage effect share duriationList.
        hpRegenPerSecondAction = new HealOverTimeEffect(calculator, duriationList, hpRegenPerSecondList, hpRegenPerLevelList, null, true);
        getActionItemList().add(hpRegenPerSecondAction);

        ArrayList<Double> percentSelfDamageEffectList = spellInfo.getEffectList("e3");

        percentDamageEffectAction = new PercentDamageEffect(spellInfo.getKey(), calculator, duriationList, percentSelfDamageEffectList);
        getActionItemList().add(percentDamageEffectAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        if(!spellItem.isActive()) {
            spellItem.setActive(true);
            getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
            hpRegenTimer = startEffect(hpRegenPerSecondAction);
            damageTimer = startEffect(percentDamageEffectAction);
            cooldownTimer = spellItem.startCooldown(activity.getTimerPool(), SkillTimer.TimerType.COOLDOWN_AFTER_DURIATION, getValue(duriationList, 0));
        }
    }

    /**
     * Wraps the effect in a SkillTimer of type EFFECT_TICK that lasts the effect's own duration,
     * starts it on the activity's timer pool, and returns the CooldownTimer so terminateDuriation
     * can cut it short.
     */
    private CooldownTimer startEffect(SpellEffect spellEffect) {
        SkillTimer effectTimer = new SkillTimer();
        effectTimer.setType(SkillTimer.TimerType.EFFECT_TICK);
        effectTimer.setDuriation(spellEffect.getDuriation());

        CooldownTimer cooldownTimer = new CooldownTimer(effectTimer, spellEffect, activity.getTimerPool());
        cooldownTimer.start();

        return cooldownTimer;
    }

    private void terminateDuriation() {
        // The three timers are assigned only in onClick, which also sets the flag. Clearing the
        // flag first turns any further call into a no-op until the next cast.
        if(spellItem.isActive()) {
            spellItem.setActive(false);
            hpRegenTimer.setDuriation(0);
            damageTimer.setDuriation(0);
            // The cooldown timer gets a zero duration and a reset start time, while the two effect
            // timers only get a zero duration.
            cooldownTimer.setDuriation(0);
            cooldownTimer.resetStartTime();
        }
    }

    @Override
    public void duriationComplete() {
        spellItem.setActive(false);
    }

    @Override
    public void damageBasicAttackNotify(boolean miss) {
        terminateDuriation();
    }

    /**
     * Any used-spell notice this action receives ends the channel, as a basic-attack notification
     * does above.
     */
    @Override
    public void refreshUsedSpell(String key) {
        terminateDuriation();
    }

    @Override
    public void battleStopNotify() {
        spellItem.setActive(false);
    }
}
