/*
 * Models a resource that builds up from basic attacks and sets crit chance. Each basic attack adds
 * 5 mana, or 10 on a crit. It then sets crit chance to current mana × 0.0035 under this key. After
 * an attack, the tick handler holds mana for 8 ticks. Once those ticks pass, each tick drains 5
 * and recomputes crit chance. The tick timer runs only between battle start and stop, and stopping
 * also removes the crit chance.
 */
package kr.lorvelor.ppmain.battle.data.champion.tryndamere;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class TryndamerePassive extends SpellAction {
    /**
     * Mana gained per basic attack (doubled on a crit), and also mana drained per tick once the
     * hold period is over.
     */
    public static final float FURY_REGEN = 5.0f;
    private float critical;
    /**
     * Obtained from the item with this spell as its target. It is started and stopped only by the
     * battle notifications below.
     */
    private CooldownTimer passiveTimer;
    /**
     * Counts ticks since the last basic attack. It is compared against the duration of 8.
     */
    private int passiveTick;
    /**
     * True while mana is being held after a basic attack; false while it drains.
     */
    private boolean isPassive;

    public TryndamerePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.setKey(TryndamerePassive.class.getSimpleName());
        this.setCalculator(calculator);
        this.setDuriation(8);
        this.setValue(FURY_REGEN);
        // For example, 50 mana gives 50 × 0.0035 = 0.175 crit chance.
        this.setCritical(0.0035f);
        this.passiveTimer = item.getPassiveSecondTimer(this, activity.getTimerPool());
        this.passiveTick = 0;
        this.isPassive = false;
        this.getActionItemList().add(this);
    }

    //분노 1당 치명타 확률
    private float getCritical() {
        return this.critical;
    }

    private void setCritical(float critical){
        this.critical = critical;
    }

    @Override
    public void battleStartNotify() {
        this.passiveTimer.start();
    }

    @Override
    public void battleStopNotify() {
        this.passiveTimer.stop();
        // Removes the crit chance registered under this key, so none remains after battle.
        this.getCalculator().terminateCriticalChance(this.getKey());
    }

    @Override
    public void damageBasicAttackNotify(boolean isCritical) {
        //치명타면 분노 2배 획득
        this.isPassive = true;
        // Each attack restarts the full 8-tick hold.
        this.passiveTick = 0;
        float fury = this.getValue();
        if (isCritical)
            fury = this.getValue() * 2;
        this.getCalculator().plusMp(fury);
        // Uses mana read after the gain, so the new crit chance includes this attack's mana.
        this.getCalculator().applyCriticalChance(this.getKey(), this.getCalculator().getCurrMp() * this.getCritical());
    }

    /*
     공격 후 duriation 틱 동안은 분노 유지
     그 외에는 매 틱 분노 감소 후 분노 * critical만큼 치명타 확률 갱신
     */
    @Override
    public void refreshAlwaysTick() {
        if (this.isPassive) {

            // After the attack sets passiveTick to 0, the eighth tick brings it to 8, which ends
            // the hold. Draining starts on the following tick.
            if (++this.passiveTick >= this.getDuriation()) {
                this.isPassive = false;
                this.passiveTick = 0;
            }
        } else {
            this.getCalculator().minusMp(this.getValue());
            // Recomputed after each drain, so crit chance falls along with mana.
            this.getCalculator().applyCriticalChance(this.getKey(), getCalculator().getCurrMp() * this.getCritical());
        }
    }
}
