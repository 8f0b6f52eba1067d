/*
 * Toggles a damage effect that ticks the whole time it is on. The first click marks the spell item
 * active, starts a timer driving a MaxHpMagicDamageSpell built from the spell info's "e2", "e1"
 * and "a1" lists, and starts the cooldown. A second click stops that timer and starts the cooldown
 * again. Stopping the battle also clears the active flag and halts the timer. The active flag
 * lives on the shared ChampionSpellItem, and onClick reads it to choose its branch.
 */
package kr.lorvelor.ppmain.battle.data.champion.amumu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MaxHpMagicDamageSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class AuraofDespair extends SpellAction {
    private BattleActivity activity;
    private ChampionSpellItem spellItem;
    /**
     * Null until the first activation; activeStop checks for null, so a stop before any click only
     * clears the active flag.
     */
    private CooldownTimer timerItem;
    private MaxHpMagicDamageSpell magicDamageAction;

    public AuraofDespair(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = battle;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spell = spellItem.getChampionSpellInfo();

        setKey(spell.getKey());
        ArrayList<Double> salvoList = spell.getEffectList("e2");
        ArrayList<Double> duriationList = spell.getEffectList("e1");
        ArrayList<Double> damageList = spell.getEffectList("a1");
        // The effect is built with this action's key, so setKey must run before this line.
        magicDamageAction = new MaxHpMagicDamageSpell(getKey(), calculator, spellItem, salvoList, duriationList, damageList);

        getActionItemList().add(magicDamageAction);
        getActionItemList().add(this);
    }
    @Override
    public void activeStop() {
        spellItem.setActive(false);
        if(timerItem!=null){
            timerItem.stop();
        }
    }

    @Override
    public void battleStopNotify() {
        activeStop();
    }

    @Override
    public void onClick() {
        if(!spellItem.isActive()) {
            spellItem.setActive(true);
            timerItem = startActiveItem(magicDamageAction);
            // The cooldown starts both when the aura is switched on and when it is switched off.
            spellItem.startCooldown(activity.getTimerPool());
        } else {
            activeStop();
            spellItem.startCooldown(activity.getTimerPool());
        }
    }
    /**
     * Wraps the effect in an ALWAYS_TICK SkillTimer lasting the effect's duration and starts it on
     * the battle's timer pool. It returns the timer so the caller can stop it later. Here the
     * parameter spellItem shadows the field and means the effect, not the UI item.
     */
    public CooldownTimer startActiveItem(SpellEffect spellItem) {
        SkillTimer timer = new SkillTimer();
        timer.setType(SkillTimer.TimerType.ALWAYS_TICK);
        timer.setDuriation(spellItem.getDuriation());
        CooldownTimer newItem = new CooldownTimer(timer, spellItem, activity.getTimerPool());
        newItem.start();
        return newItem;
    }
}
