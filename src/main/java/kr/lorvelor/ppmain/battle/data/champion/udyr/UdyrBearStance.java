/*
 * Stance that, once clicked, arms a stun on the next basic attack and re-arms it every five ticks
 * while the stance stays active; a percent move speed effect is registered in the action list
 * alongside it. onClick pays the cost, starts the cooldown, reports its key through the calculator
 * and starts the passive timer. refreshUsedSpell ends the stance when a spell with another key is
 * reported, and battleStopNotify ends it when the battle stops. isPassive is the armed flag shared
 * by the tick and attack callbacks.
 */
package kr.lorvelor.ppmain.battle.data.champion.udyr;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.PercentMoveSpeedEffect;

import app.champion.SpellInfo;

public class UdyrBearStance extends SpellAction {
    private BattleActivity activity;

    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;
    private CooldownTimer passiveTimer;

    private int passiveTick;
    private boolean isPassive;
    private SturnEffect sturnAction;

    public UdyrBearStance(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());
        setDuriation(5);

        passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());
        passiveTick = 0;

        // The stun uses a single fixed entry of 1 instead of a per-level list from the spell info.
        ArrayList<Double> stunAmount = new ArrayList<>();
        stunAmount.add(1d);
        sturnAction = new SturnEffect(calculator, stunAmount);

        ArrayList<Double> percentMoveSpeedAmount = spellInfo.getEffectList("e2");
        ArrayList<Double> percentAttackSpeedAmount = spellInfo.getEffectList("e1");
        PercentMoveSpeedEffect percentMoveSpeedEffect = new PercentMoveSpeedEffect(getKey() + "MoveSpeed", calculator, percentMoveSpeedAmount, percentAttackSpeedAmount);
        getActionItemList().add(percentMoveSpeedEffect);

        getActionItemList().add(this);
    }


    @Override
    public void onClick() {
        float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
        getCalculator().minusMp(cost);

        cooldownTimer = spellItem.startTimer();
        getCalculator().refreshUsedSpell(getKey());

        spellItem.setActive(true);
        // Arming here lets the first basic attack after the click stun at once, without waiting
        // for a tick interval.
        isPassive = true;
        passiveTick = 0;

        passiveTimer.start();
    }

    @Override
    public void refreshUsedSpell(String key) {
        if(key != null && !key.equals(getKey())) {
            // With no cooldown yet, a stance cooldown of 2 starts. If the running one has already
            // passed 2, it is replaced by a fresh one of 2; otherwise the running cooldown is left
            // alone.
            boolean proccedCooldownTimer = cooldownTimer == null;
            if(cooldownTimer != null && cooldownTimer.isPassedCooldown(2)) {
                cooldownTimer.stop();
                proccedCooldownTimer = true;
            }

            if(proccedCooldownTimer) {
                cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), 2);
            }

            spellItem.setActive(false);
            passiveTimer.stop();
        }
    }

    @Override
    public void refreshAlwaysTick() {
        if(spellItem.isActive()) {
            ++passiveTick;
            // With the duration of 5, ticks one to four only count, and the fifth resets the
            // counter and re-arms the stun.
            if(passiveTick >= getDuriation()) {
                passiveTick = 0;
                isPassive = true;
            }
        }
    }

    @Override
    public void damageBasicAttackNotify(boolean isDouble) {
        if(spellItem.isActive() && isPassive) {
            // The stun is disarmed first, so further attacks do nothing until the next re-arm. The
            // stun is not registered in the action list, so this is where it receives the current
            // level before use.
            isPassive = false;

            sturnAction.refreshSpellLevel(spellItem.getLevel());

            SkillTimer skillTimer = new SkillTimer();
            skillTimer.setType(SkillTimer.TimerType.EFFECT_TICK);
            skillTimer.setDuriation(sturnAction.getDuriation());
            skillTimer.setDelay(0);
            CooldownTimer cooldownTimer = new CooldownTimer(skillTimer, sturnAction, activity.getTimerPool());
            cooldownTimer.start();
        }
    }

    @Override
    public void battleStopNotify() {
        spellItem.setActive(false);
        passiveTimer.stop();
    }
}
