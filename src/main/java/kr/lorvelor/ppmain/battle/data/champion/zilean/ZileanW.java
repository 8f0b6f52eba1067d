/*
 * Sets up a spell whose click spends the level's mana cost, starts the spell item's timer and then
 * shortens the cooldown of every spell through the calculator by getValue(). That value is the
 * current level's entry of the "e2" list, set in refreshSpellLevel.
 */
package kr.lorvelor.ppmain.battle.data.champion.zilean;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class ZileanW extends SpellAction {
    private ArrayList<Double> duriationList;

    private ChampionSpellItem spellItem;

    public ZileanW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;

        setCalculator( calculator );

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey( spellInfo.getKey() );

        duriationList = spellInfo.getEffectList("e2"); //지속시간

        getActionItemList().add( this );
    }

    @Override
    public void onClick() {
        getCalculator().minusMp( spellItem.getChampionSpellInfo().getCost( spellItem.getLevel() ) );

        spellItem.startTimer();

        // Example: if the current level's entry is 10, each click passes 10 to
        // reduceCooldownSecondAllSpell; at level 0 it passes 0.
        getCalculator().reduceCooldownSecondAllSpell( getValue() );
    }

    @Override
    public void refreshSpellLevel(int level) {
        // A level of 0 or below stores 0 instead of looking up the list.
        if( level > 0 ) {
            setValue( getValue( duriationList, level ) );
        } else {
            setValue( 0 );
        }
    }
}
