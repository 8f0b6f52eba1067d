/*
 * Applies a stacking reduction to the opposing champion's armor and magic resist through
 * getOtherCalculator. Each basic or skill hit adds a stack, capped at 5, and resets the idle
 * count. refreshAlwaysTick counts idle ticks while a stack is active and clears all stacks and
 * both effects once the count reaches the duration. battleStopNotify stops the timer and clears
 * everything in the same way. A per-stack value of 3 becomes a negative fraction before it is
 * applied.
 */
package kr.lorvelor.ppmain.battle.data.champion.kayle;

import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class KaylePassive extends SpellAction {
    /*
    // 고유능력

    일반 공격, 스킬 공격 시 상대 방어력, 마방 중첩당 3% 감소 최대 5회 중첩
    5초간 중첩이 쌓이지 않으면 중첩 초기화

     */

    private boolean isPassive;
    private int stack;
    /**
     * Upper bound on stacks, set to 5 in the constructor.
     */
    private int MAX_STACK;
    private CooldownTimer passiveTimer;
    /**
     * Ticks since the last hit; reset on every hit and compared against the duration of 5.
     */
    private int passiveTick;

    public KaylePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem passiveItem) {
        super();
        setKey(KaylePassive.class.getSimpleName());
        setCalculator(calculator);
        MAX_STACK = 5;
        setDuriation(5f);
        setValue(3f);
        // The timer comes from the passive item and the activity's timer pool; it is started on
        // battle start and stopped on battle stop.
        passiveTimer = passiveItem.getPassiveSecondTimer(this, activity.getTimerPool());
        passiveTick = 0;
        isPassive = false;
        stack = 0;
        getActionItemList().add(this);
    }

    private void applyPassiveEffect() {
        isPassive = true;
        passiveTick = 0;
        stack++;
        // Clamps the count, so a sixth or later hit keeps 5 stacks but still resets the idle
        // count.
        stack = (stack > MAX_STACK) ? MAX_STACK : stack;

        // Example: 2 stacks times 3 = 6, negated to -6, times 0.01 = -0.06 for both armor and
        // magic resist.
        float value = stack;
        value *= getValue();
        value = -value;
        value *= 0.01f;

        getCalculator().getOtherCalculator().applyEffectPercentArmor(getKey(), value);
        getCalculator().getOtherCalculator().applyEffectPercentSpellBlock(getKey(), value);
        // Recomputes the other champion's stats after both effects change.
        getCalculator().getOtherCalculator().refreshStats();
    }

    @Override
    public void battleStartNotify() {
        passiveTimer.start();
    }

    @Override
    public void battleStopNotify() {
        passiveTimer.stop();
        // Only clears when stacks are active, which avoids removing effects that were never
        // applied.
        if (isPassive) {
            isPassive = false;
            stack = 0;
            passiveTick = 0;
            getCalculator().getOtherCalculator().terminateEffectPercentArmor(getKey());
            getCalculator().getOtherCalculator().terminateEffectPercentSpellBlock(getKey());
            getCalculator().getOtherCalculator().refreshStats();
        }
    }

    @Override
    public void damageBasicAttackNotify(boolean critical) {
        applyPassiveEffect();
    }

    @Override
    public void damageSkillAttackNotify(String skillName) {
        applyPassiveEffect();
    }

    @Override
    public void refreshAlwaysTick() {
        if (isPassive) {
            passiveTick++;
            // Each call adds one, so with a duration of 5 the stacks clear on the fifth call with
            // no new hit.
            if (passiveTick >= getDuriation()) {
                isPassive = false;
                stack = 0;
                passiveTick = 0;
                getCalculator().getOtherCalculator().terminateEffectPercentArmor(getKey());
                getCalculator().getOtherCalculator().terminateEffectPercentSpellBlock(getKey());
                getCalculator().getOtherCalculator().refreshStats();
            }
        }
    }
}
