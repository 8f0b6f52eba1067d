/*
 * Builds a spell that pairs an HP recovery with a percent move-speed effect. Both are fed
 * per-level lists from the spell item's SpellInfo effect table and are registered ahead of the
 * action itself in the action item list. Clicking spends the item's mana cost for its current
 * level and starts its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.kayle;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.HpRecovery;
import app.spell.PercentMoveSpeedEffect;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class JudicatorDivineBlessing extends SpellAction{
    /**
     * Kept so onClick can read the cost and level and start the item's timer.
     */
    private ChampionSpellItem spellItem;

    public JudicatorDivineBlessing(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        spellItem = item;
        setCalculator(calculator);
        SpellInfo info = item.getChampionSpellInfo();
        setKey(info.getKey());

        // 자신 체력 회복
        ArrayList<Double> playerHpRatioList = info.getEffectList("e1");
        ArrayList<Double> kaylePlayerHpRatioList = info.getEffectList("a1");
        // The recovery takes the "e1" list and the "a1" list, in that order.
        HpRecovery kaylePlayerHpRecovery = new HpRecovery(calculator, playerHpRatioList, kaylePlayerHpRatioList);
        getActionItemList().add(kaylePlayerHpRecovery);


        // 이동속도 증가
        ArrayList<Double> moveSpeedDuriationList = info.getEffectList("e3");
        ArrayList<Double> moveSpeedRatioList = info.getEffectList("e2");
        ArrayList<Double> moveSpeedHpRatioList = info.getEffectList("e2");
        // Keyed by the spell key and given the "e3" durations, then the "e2" list for both of the
        // remaining list arguments.
        PercentMoveSpeedEffect percentMoveSpeedEffect = new
                PercentMoveSpeedEffect(info.getKey(), calculator, moveSpeedDuriationList, moveSpeedRatioList, moveSpeedHpRatioList);
        getActionItemList().add(percentMoveSpeedEffect);

        // Added last, after its sub-effects.
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is looked up at the item's current level, and mana is deducted before the timer
        // starts.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
