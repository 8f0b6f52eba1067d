/*
 * Builds a spell whose action list holds a physical damage item based on max HP, a movement slow
 * on the other champion, and then the spell itself, all sharing one stats calculator. Each value
 * comes from the spell info's lists looked up by key. The spell's own onClick pays the mana cost
 * for the spell item's current level and starts its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.poppy;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MaxHpPhysicalSpell;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class PoppyQ extends SpellAction {
    private ChampionSpellItem spellItem;

    public PoppyQ(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        spellItem = championSpellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = championSpellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        ArrayList<Double> valueList = spellInfo.getEffectList("e1");
        ArrayList<Double> scaleList = spellInfo.getEffectList("a1");
        ArrayList<Double> delayList = spellInfo.getEffectList("e5");
        ArrayList<Double> durationList = spellInfo.getEffectList("e3");
        // This same list is passed to both the damage item and the slow, so one set of values
        // drives both.
        ArrayList<Double> effectList = spellInfo.getEffectList("e4");
        MaxHpPhysicalSpell maxHpPhysicalSpell = new MaxHpPhysicalSpell(calculator,
                valueList, scaleList, delayList, effectList);
        getActionItemList().add(maxHpPhysicalSpell);

        OtherChampionMoveSpeedReduceEffect otherChampionMoveSpeedReduceEffect =
                new OtherChampionMoveSpeedReduceEffect(getKey(), calculator, effectList,
                        durationList);
        getActionItemList().add(otherChampionMoveSpeedReduceEffect);

        // The spell itself joins the list last, after its effect items, so its click action sits
        // at the end.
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
