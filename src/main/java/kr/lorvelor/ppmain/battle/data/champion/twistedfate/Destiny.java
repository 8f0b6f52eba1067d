/*
 * Spell with no effect of its own in battle: clicking it only deducts the mana cost for the item's
 * current level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.twistedfate;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class Destiny extends SpellAction {
    private ChampionSpellItem spellItem;

    public Destiny(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is looked up at click time, so any level change since construction is
        // reflected.
        float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
        getCalculator().minusMp(cost);

        spellItem.startTimer();
    }
}
