/*
 * Sets up a castable spell that adds a percent move speed effect built from the "e1" and "e2"
 * lists of its spell info, then adds itself to the same action list. A click spends the mana cost
 * for the spell item's current level and starts the item's timer. The returned timer is kept so
 * reduceCooldownSecond can shorten an active cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.zilean;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentMoveSpeedEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class TimeWarp extends SpellAction {
    private CooldownTimer cooldownTimer;
    private ChampionSpellItem spellItem;

    public TimeWarp(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;

        setCalculator( calculator );

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey( spellInfo.getKey() );

        ArrayList<Double> effectList1 = spellInfo.getEffectList("e1"); //이동속도
        ArrayList<Double> effectList2 = spellInfo.getEffectList("e2"); //지속시간

        // The effect is keyed by the spell info key directly, which is the same value set as this
        // action's key.
        PercentMoveSpeedEffect percentMoveSpeedEffect = new PercentMoveSpeedEffect( spellInfo.getKey(), calculator, effectList1, effectList2 );
        getActionItemList().add( percentMoveSpeedEffect );

        getActionItemList().add( this );
    }

    @Override
    public void onClick() {
        getCalculator().minusMp( spellItem.getChampionSpellInfo().getCost( spellItem.getLevel() ) );

        cooldownTimer = spellItem.startTimer();
    }

    @Override
    public void reduceCooldownSecond(float cooldown) {
        // Does nothing before the first cast, while the timer is still null, or once the cooldown
        // is over.
        if(cooldownTimer != null && cooldownTimer.isCooldown() ) {
            cooldownTimer.reduceCooldown( cooldown );
        }
    }
}
