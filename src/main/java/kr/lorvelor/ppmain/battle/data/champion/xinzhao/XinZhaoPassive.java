/*
 * Lowers the other champion's armor by a percentage for a few ticks. This happens after a basic
 * attack, or after a skill hit whose key equals XenZhaoSweep's simple class name. Each hit applies
 * the effect under this class's key and restarts the count, and refreshAlwaysTick removes the
 * effect once the count reaches the duration. The other calculator's stats are refreshed after
 * each change. The passive timer from the spell item is started at battle start and stopped at
 * battle stop.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class XinZhaoPassive extends SpellAction {

    private CooldownTimer passiveTimer;
    private int passiveTick;
    private boolean isPassive;

    public XinZhaoPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        setKey(XinZhaoPassive.class.getSimpleName());
        setCalculator(calculator);
        setDuriation(3); //3초 지속시간
        setValue(-0.15f); //15%감소시킨다.
        passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());
        passiveTick = 0;
        isPassive = false;

        getActionItemList().add(this);
    }

    private void applyPassiveEffect(){
        isPassive = true;
        // Resetting the tick here means a new hit during an active window restarts the countdown
        // from zero.
        passiveTick = 0;
        //상대 방어력을 지속시간 동안 감소시킨다.
        getCalculator().getOtherCalculator().applyEffectPercentArmor(getKey(), getValue());
        getCalculator().getOtherCalculator().refreshStats();
    }

    @Override
    public void battleStartNotify() {
        passiveTimer.start();
    }

    @Override
    public void battleStopNotify() {
        passiveTimer.stop();
    }

    @Override
    public void damageBasicAttackNotify(boolean isCritical) {
        applyPassiveEffect();
    }

    @Override
    public void damageSkillAttackNotify(String key) {
        if(key != null){
            if(key.equals(XenZhaoSweep.class.getSimpleName())){
                applyPassiveEffect();
            }
        }
    }

    @Override
    public void refreshAlwaysTick() {
        if(isPassive){
            // With a duration of 3, apply sets the tick to 0 and the next calls raise it to 1, 2
            // and 3. On the third call the reduction is removed.
            if(++passiveTick >= getDuriation()){
                isPassive = false;
                passiveTick = 0;
                //버프 해제
                getCalculator().getOtherCalculator().terminateEffectPercentArmor(getKey());
                getCalculator().getOtherCalculator().refreshStats();
            }
        }
    }
}
