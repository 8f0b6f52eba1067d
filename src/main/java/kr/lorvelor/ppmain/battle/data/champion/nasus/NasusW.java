/*
 * Applies a slow and an attack speed reduction to another champion, both lasting for the e3
 * durations, followed by the spell itself. The attack reduction is derived from the move speed
 * reduction rather than read from the spell data. A click charges the mana cost for the item's
 * current level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.nasus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.OtherChampionAttackSpeedReduction;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

public class NasusW extends SpellAction
{
    private ChampionSpellItem spellItem;

    public NasusW(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;

        this.setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        // The one e3 list object is shared by both reductions, so they always use the same
        // durations.
        ArrayList<Double> duration = spellInfo.getEffectList("e3");
        ArrayList<Double> moveDecreaseList = spellInfo.getEffectList("e1");
        OtherChampionMoveSpeedReduceEffect moveReduce = new OtherChampionMoveSpeedReduceEffect(this.getKey(), calculator, duration, moveDecreaseList);
        this.getActionItemList().add(moveReduce);

        // 공격속도 감소량은 이동속도 감소량의 절반
        ArrayList<Double> attackDecreaseList = new ArrayList<>();
        // Each entry is halved as a double, so a move reduction of 35 gives 17.5. Order is kept,
        // so levels stay aligned, and an empty list gives an empty one.
        for(Double value : moveDecreaseList)
        {
            attackDecreaseList.add(value / 2);
        }
        OtherChampionAttackSpeedReduction attackSpeedReduce = new OtherChampionAttackSpeedReduction(this.getKey(), calculator, duration, attackDecreaseList);
        this.getActionItemList().add(attackSpeedReduce);

        // The spell goes last, after both reductions.
        this.getActionItemList().add(this);
    }

    @Override
    public void onClick()
    {
        ChampionStatsCalculator calculator = this.getCalculator();
        SpellInfo spellInfo = this.spellItem.getChampionSpellInfo();
        calculator.minusMp(spellInfo.getCost(this.spellItem.getLevel()));

        this.spellItem.startTimer();
    }
}
