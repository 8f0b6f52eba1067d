/*
 * Builds a spell that, once cast, grants a percent attack-speed buff under this spell's key. The
 * buff amount comes from the e2 table and its duration from the e1 table. Casting pays the mana
 * cost for the item's current level and starts the item's cooldown timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.tristana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PercentAttackSpeed;

import app.champion.SpellInfo;

public class TristanaQ extends SpellAction {
    private ChampionSpellItem spellItem;

    public TristanaQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        //공속증가 추가
        this.setKey(spellInfo.getKey());
        ArrayList<Double> percentAttackSpeed = spellInfo.getEffectList("e2");
        ArrayList<Double> duriation = spellInfo.getEffectList("e1");
        // The buff is tagged with this spell's key, and its amount and duration come from the
        // level tables above.
        PercentAttackSpeed percentAttackSpeedAction = new PercentAttackSpeed(this.getKey(), calculator, percentAttackSpeed, duriation);
        this.getActionItemList().add(percentAttackSpeedAction);
        // Added after the buff action, so the spell itself is last in the list.
        this.getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // Pays the cost for the current item level before the cooldown timer starts.
        this.getCalculator().minusMp(this.spellItem.getChampionSpellInfo().getCost(this.spellItem.getLevel()));
        this.spellItem.startTimer();
    }
}
