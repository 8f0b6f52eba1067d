/*
 * Builds a spell whose action list holds a damage-over-time action and then the spell itself. The
 * damage-over-time action receives the spell item as well as the calculator and the "e2", "e1" and
 * "a1" lists, plus two true flags passed through unchanged. Clicking deducts the mana cost for the
 * spell item's current level from the calculator and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.rammus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class Tremors2 extends SpellAction {
    private ChampionSpellItem spellItem;

    public Tremors2(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = championSpellItem.getChampionSpellInfo();

        ArrayList<Double> durationList = spellInfo.getEffectList("e2");
        ArrayList<Double> valueList = spellInfo.getEffectList("e1");
        ArrayList<Double> scaleList = spellInfo.getEffectList("a1");
        DotDamageAction dotDamageAction = new DotDamageAction(calculator, championSpellItem,
                durationList, valueList, scaleList, true, true);
        getActionItemList().add(dotDamageAction);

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
