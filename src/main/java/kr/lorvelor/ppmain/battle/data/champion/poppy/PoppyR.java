/*
 * Builds a spell whose action list holds one physical damage item and then the spell itself.
 * Clicking deducts the cost for the spell item's current level from the calculator's MP and starts
 * the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PhysicalDamageSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PoppyR extends SpellAction {
    private ChampionSpellItem spellItem;

    public PoppyR(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = championSpellItem.getChampionSpellInfo();

        ArrayList<Double> valueList = spellInfo.getEffectList("e1");
        ArrayList<Double> scaleList = spellInfo.getEffectList("a1");
        // The damage item gets the calculator plus the "e1" and "a1" lists from the spell info;
        // the trailing true is passed through unchanged to PhysicalDamageSpell.
        PhysicalDamageSpell physicalDamageSpell = new PhysicalDamageSpell(calculator,
                valueList, scaleList, true);
        getActionItemList().add(physicalDamageSpell);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // 스킬 시전에 따른 MP 차감
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 스킬창 정보 업데이트
        spellItem.startTimer();
    }
}
