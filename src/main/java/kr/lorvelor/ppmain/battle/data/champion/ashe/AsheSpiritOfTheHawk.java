/*
 * Gives the hawk spell a click action that only starts the spell item's cooldown on the activity's
 * timer pool. Unlike the other spells here, it spends no mana and registers no effects besides
 * itself.
 */
package kr.lorvelor.ppmain.battle.data.champion.ashe;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class AsheSpiritOfTheHawk extends SpellAction {
    private BattleActivity activity;
    private ChampionSpellItem spellItem;

    public AsheSpiritOfTheHawk(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        spellItem.startCooldown(activity.getTimerPool());
    }
}
