/*
 * Stacking buff that grows each time a spell with another key is reported and lapses after five
 * ticks without one. Each report raises the stack, up to three, and reapplies attack speed and
 * move speed under this class's key as the per-stack values times the stack. refreshAlwaysTick
 * counts toward the lapse, and battleStopNotify clears everything. UdyrPhoenixStance also reads
 * STANCE_COOLTIME.
 */
package kr.lorvelor.ppmain.battle.data.champion.udyr;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class UdyrPassive extends SpellAction {
    public final static float MAX_STACK = 3F;
    public final static float STANCE_COOLTIME = 2F;

    private float percentAttackSpeed;
    private float moveSpeed;

    private int passiveTick;

    private boolean isPassive;
    private int stack;

    private CooldownTimer passiveTimer;

    public UdyrPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        setKey(UdyrPassive.class.getSimpleName());
        setCalculator(calculator);
        setDuriation(5);
        setPercentAttackSpeed(0.1F);
        setMoveSpeed(5F);

        passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());
        passiveTick = 0;
        stack = 0;
        isPassive = false;

        getActionItemList().add(this);
    }

    private void applyPassiveEffect() {
        isPassive = true;
        passiveTick = 0;

        // Stack 1 gives 0.1 attack speed and 5 move speed, and stack 3 gives 0.3 and 15. A fourth
        // report keeps the stack at 3 but still resets the lapse counter and reapplies the values.
        if(stack < MAX_STACK) {
            ++stack;
        }

        getCalculator().applyPASAndMS(getKey(), getPercentAttackSpeed() * stack, getMoveSpeed() * stack);
    }

    @Override
    public void battleStartNotify() {
        passiveTimer.start();
    }

    @Override
    public void battleStopNotify() {
        passiveTimer.stop();
        isPassive = false;
        passiveTick = 0;
        stack = 0;
        getCalculator().terminatePASAndMS(getKey());
    }

    @Override
    public void refreshUsedSpell(String key) {
        if(key != null && !key.equals(getKey())) {
            applyPassiveEffect();
        }
    }

    @Override
    public void refreshAlwaysTick() {
        if(isPassive) {
            ++passiveTick;
            // Because every report sets passiveTick back to 0, the buff lapses only after five
            // ticks in a row with no report. Lapsing drops the stack to 0 and removes the bonus.
            if(passiveTick >= getDuriation()) {
                isPassive = false;
                passiveTick = 0;
                stack = 0;

                getCalculator().terminatePASAndMS(getKey());
            }
        }
    }

    public float getPercentAttackSpeed() {
        return percentAttackSpeed;
    }

    public void setPercentAttackSpeed(float percentAttackSpeed) {
        this.percentAttackSpeed = percentAttackSpeed;
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }
}
