/*
 * Models a toggled spell for the drmundo champion. The constructor builds one MagicDamageAction
 * from the spell's "e3", "a1" and "e1" effect lists and registers it, followed by this object, in
 * the action list. Clicking alternates between starting a ticking timer that drives that damage
 * action and stopping it. Both branches start the spell's cooldown, and the end of a battle forces
 * the stop.
 */
package kr.lorvelor.ppmain.battle.data.champion.drmundo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.MagicDamageAction;
import app.spell.SpellAction;

public class BurningAgony extends SpellAction {

    private BattleActivity activity;
    private ChampionSpellItem spellItem;

    private MagicDamageAction magicDamageAction;

    /**
     * Null until the first activation, replaced by each new activation, and stopped by activeStop.
     */
    private CooldownTimer timerItem;

    public BurningAgony(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        ArrayList<Double> baseDamageList = spellInfo.getEffectList("e3");
        ArrayList<Double> playerHpDamageRatioList = spellInfo.getEffectList("a1");
        ArrayList<Double> targetHpDamageRatioList = spellInfo.getEffectList("e1");
        magicDamageAction = new MagicDamageAction(getKey(), calculator, spellItem, baseDamageList, playerHpDamageRatioList, targetHpDamageRatioList);
        getActionItemList().add(magicDamageAction);

        getActionItemList().add(this);
    }

    /**
     * Clears the active flag, then halts the ticking timer if one was ever started; the null check
     * covers a stop that arrives before any click.
     */
    @Override
    public void activeStop() {
        spellItem.setActive(false);
        if (timerItem != null) {
            timerItem.stop();
        }

    }

    @Override
    public void battleStopNotify() {
        activeStop();
    }

    @Override
    public void onClick() {
        // A click while inactive turns the spell on and a click while active turns it off; either
        // way the cooldown restarts on the activity's timer pool.
        if (!spellItem.isActive()) {
            spellItem.setActive(true);
            timerItem = startActiveItem(magicDamageAction);

            spellItem.startCooldown(activity.getTimerPool());
        } else {
            activeStop();
            spellItem.startCooldown(activity.getTimerPool());
        }
    }

    /**
     * Wraps the effect in an ALWAYS_TICK SkillTimer that lasts the effect's own duration, starts
     * it on the activity's shared timer pool, and returns it so activeStop can halt it later.
     */
    public CooldownTimer startActiveItem(SpellEffect spellEffect) {
        SkillTimer skillTimer = new SkillTimer();
        skillTimer.setType(SkillTimer.TimerType.ALWAYS_TICK);
        skillTimer.setDuriation(spellEffect.getDuriation());
        CooldownTimer cooldownTimer = new CooldownTimer(skillTimer, spellEffect, activity.getTimerPool());
        cooldownTimer.start();
        return cooldownTimer;
    }
}
