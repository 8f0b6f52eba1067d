/*
 * Builds a castable spell from its spell info. The constructor reads per-level lists, wraps them
 * in a Revival effect added to the action list ahead of this action, and keeps the "e2" list. A
 * click spends the mana for the current level, starts the spell item's effect and starts a
 * cooldown whose length is the duration chosen in refreshSpellLevel. The returned timer is kept so
 * later cooldown reductions can shorten it.
 */
package kr.lorvelor.ppmain.battle.data.champion.zilean;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.Revival;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class ChronoShift extends SpellAction {
    private ArrayList<Double> duriationList;
    private CooldownTimer cooldownTimer;
    private BattleActivity activity;
    private ChampionSpellItem spellItem;

    public ChronoShift(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;

        setCalculator( calculator );

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey( spellInfo.getKey() );

        // Kept in a field because refreshSpellLevel picks the per-level value from it; the same
        // list is also handed to Revival.
        duriationList = spellInfo.getEffectList("e2"); //지속시간

        ArrayList<Double> spellTickList = spellInfo.getEffectList("e1");
        ArrayList<Double> spellDurationList = spellInfo.getEffectList("a1");

        Revival revivalEffect = new Revival( getKey(), getCalculator(), spellItem, duriationList, spellTickList, spellDurationList );

        getActionItemList().add( revivalEffect );

        getActionItemList().add( this );
    }

    @Override
    public void onClick() {
        getCalculator().minusMp( spellItem.getChampionSpellInfo().getCost( spellItem.getLevel() ) );

        spellItem.startEffect( activity.getTimerPool() );

        // Uses getDuriation(), so refreshSpellLevel must already have run for the current level;
        // at level 0 this is 0.
        cooldownTimer = spellItem.startCooldown( activity.getTimerPool(), getDuriation() );
    }

    @Override
    public void reduceCooldownSecond(float cooldown) {
        // cooldownTimer stays null until the first click, so a reduction before any cast, or after
        // the cooldown has ended, does nothing.
        if(cooldownTimer != null && cooldownTimer.isCooldown() ) {
            cooldownTimer.reduceCooldown( cooldown );
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        if( level > 0 ) {
            setDuriation( getValue( duriationList, level ) );
        } else {
            setDuriation( 0 );
        }
    }
}
