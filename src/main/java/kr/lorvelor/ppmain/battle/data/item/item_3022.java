/*
 * Each basic attack that deals damage applies a percent move speed reduction to the other champion
 * and restarts the passive timer. refreshAlways lifts the reduction once the elapsed time passes
 * the duration, and bActive makes that lift run once per hit. The other calculator's stats are
 * refreshed after each change.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class item_3022 extends SpellAction {
    private CooldownTimer timerItem;
    private boolean bActive;

    public item_3022(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        setCalculator( calculator );

        setValue( gameItem.getItemInfo().getInherentPercentMovementSpeedReduce() );
        // The duration is the item's first value passed through getValueApplyTenacity, computed
        // once at construction.
        setDuriation( getValueApplyTenacity( gameItem.getItemInfo().getFirstValue() ) );

        // The key is the item id as text and is used for both applying and terminating the
        // reduction.
        setKey( String.valueOf( gameItem.getItemInfo().getId() ) );

        timerItem = gameItem.startPassiveTick(this, activity.getTimerPool() );

        getActionItemList().add( this );
    }

    @Override
    public void damageBasicAttackNotify(boolean critical) {
        // Cleared so the next expiry removes the reduction applied here.
        bActive = false;

        getCalculator().applyOtherChampionPercentReduceMoveSpeed( getKey(), getValue() );
        getCalculator().getOtherCalculator().refreshStats();

        timerItem.restart();
    }

    @Override
    public void refreshAlways(float fElapsedTime) {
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
