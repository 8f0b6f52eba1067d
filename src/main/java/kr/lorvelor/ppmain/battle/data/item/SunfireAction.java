/*
 * Deals periodic magic damage during a battle. The passive-second timer is started at battle start
 * and stopped at battle stop, and stop removes it entirely. refreshAlwaysTick applies damage that
 * scales with the owner's level.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class SunfireAction extends SpellAction {
    private CooldownTimer timerItem;
    private float ratio;

    public SunfireAction(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        setCalculator( calculator );

        setValue( gameItem.getItemInfo().getInherentSunfireCape() );
        setRatio( gameItem.getItemInfo().getInherentSunfireCapeRatio() );

        setKey( SunfireAction.class.getSimpleName() );

        // The timer is only created here; it is first started in battleStartNotify.
        timerItem = gameItem.getPassiveSecondTimer(this, activity.getTimerPool() );

        getActionItemList().add(this);
    }

    @Override
    public void battleStartNotify() {
        timerItem.start();
    }

    @Override
    public void battleStopNotify() {
        timerItem.stop();
    }

    public float getRatio() {
        return this.ratio;
    }

    @Override
    public void refreshAlwaysTick() {
        // Example: a base value of 12, a ratio of 1.5 and level 10 give 12 + 1.5 * 10 = 27 magic
        // damage per call.
        getCalculator().applyMagicDamage( getValue() + getRatio() * getCalculator().getLevel() );
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void stop() {
        timerItem.remove();
    }
}
