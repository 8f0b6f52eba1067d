/*
 * Triggered by skill damage rather than basic attacks. Each skill hit applies a percent move speed
 * reduction to the other champion and restarts the passive timer. refreshAlways lifts the
 * reduction once the elapsed time exceeds the tenacity-adjusted duration. The timer is started and
 * stopped with the battle, and stop removes it.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class item_3116 extends SpellAction {
    private CooldownTimer timerItem;
    private boolean bActive;

    public item_3116(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        setCalculator( calculator );

        setValue( gameItem.getItemInfo().getInherentPercentMovementSpeedReduce() );
        setDuriation( getValueApplyTenacity( gameItem.getItemInfo().getFirstValue() ) );

        setKey( String.valueOf( gameItem.getItemInfo().getId() ) );

        timerItem = gameItem.startPassiveTick(this, activity.getTimerPool() );

        getActionItemList().add( this );
    }

    @Override
    public void battleStartNotify() {
        timerItem.start();
    }

    @Override
    public void battleStopNotify() {
        timerItem.stop();
    }

    @Override
    public void damageSkillAttackNotify(String spellKey) {
        // spellKey is not read, so a hit from any skill applies the reduction.
        bActive = false;

        getCalculator().applyOtherChampionPercentReduceMoveSpeed( getKey(), getValue() );
        getCalculator().getOtherCalculator().refreshStats();

        timerItem.restart();
    }

    @Override
    public void refreshAlways(float fElapsedTime) {
        // bActive limits the removal, and the other champion's stat refresh, to one call per skill
        // hit.
        if( fElapsedTime > getDuriation() && bActive == false ) {
            bActive = true;

            getCalculator().terminateOtherChampionPercentReduceMoveSpeed( getKey() );
            getCalculator().getOtherCalculator().refreshStats();
        }
    }

    @Override
    public void stop() {
        timerItem.remove();
    }
}
