/*
 * Each basic attack the owner receives applies a percent attack speed reduction to the other
 * champion and restarts the item's passive timer. refreshAlways removes the reduction once the
 * elapsed time exceeds the item's first value, and bActive keeps that removal to once per hit.
 * Every apply and remove is followed by refreshStats on the other calculator so its stats reflect
 * the change.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class ColdSteelAction extends SpellAction {
    private CooldownTimer timerItem;
    private BattleActivity activity;
    private GameItem gameItem;
    /**
     * False while the reduction is applied; set to true once it has been removed.
     */
    private boolean bActive;

    public ColdSteelAction(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        this.activity = activity;
        this.gameItem = gameItem;
        bActive = false;

        setCalculator( calculator );

        setValue( gameItem.getItemInfo().getInherentPercentReduceAttackSpeedWhenDamage() );
        setDuriation( gameItem.getItemInfo().getFirstValue() );

        setKey("ColdSteel");

        timerItem = gameItem.startPassiveTick(this, activity.getTimerPool() );

        getActionItemList().add(this);
    }

    @Override
    public void receiveBasicAttackNotify(float fTotalAmount) {
        bActive = false;

        getCalculator().applyOtherChampionPercentReduceAttackSpeed( getKey(), getValue() );
        getCalculator().getOtherCalculator().refreshStats();
        timerItem.restart();
    }


    @Override
    public void refreshAlways(float fElapsedTime) {
        // Example: with a duration of 1.0, an elapsed time of 1.2 removes the reduction and sets
        // bActive, so later calls at 1.5 or 2.0 do nothing until the next hit.
        if( fElapsedTime > getDuriation() && bActive == false ) {
            bActive = true;

            getCalculator().terminateOtherChampionPercentReduceAttackSpeed( getKey() );
            getCalculator().getOtherCalculator().refreshStats();
        }
    }

    @Override
    public void stop() {
        timerItem.remove();
    }
}
