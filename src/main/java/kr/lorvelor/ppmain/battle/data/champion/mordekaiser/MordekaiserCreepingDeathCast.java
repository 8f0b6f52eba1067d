/*
 * Casts a damage-over-time spell paid for with health. The e10 list sets the cost for each level,
 * and a DotDamageAction deals the damage built from the e2 and a1 lists over four ticks. The cost
 * keeps its default of 0 until refreshSpellLevel sets a level above zero.
 */
package kr.lorvelor.ppmain.battle.data.champion.mordekaiser;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class MordekaiserCreepingDeathCast extends SpellAction {
    private ChampionSpellItem spellItem;
    private float cost;
    private ArrayList<Double> costList;

    public MordekaiserCreepingDeathCast(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey(spellInfo.getKey());

        costList = spellInfo.getEffectList("e10");

        // The tick count serves as the single duration entry and as the second argument to
        // getDivideValueList for both damage lists.
        int dotCnt = 4;

        ArrayList<Double> durationList = new ArrayList<>();
        durationList.add((double)dotCnt);

        ArrayList<Double> dotDamageList = getDivideValueList(spellInfo.getEffectList("e2"), dotCnt);
        ArrayList<Double> percentMagicDamageList = getDivideValueList(spellInfo.getEffectList("a1"), dotCnt);

        DotDamageAction dotDamageAction = new DotDamageAction(calculator, spellItem, durationList, dotDamageList, percentMagicDamageList, false, false);
        getActionItemList().add(dotDamageAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        float currHp = getCalculator().getCurrHp();

        // The comparison is strict: with 20 health and a cost of 20 the cast is refused, so paying
        // never takes health to zero. On refusal nothing is deducted and no timer starts.
        if(getCost() < currHp) {
            getCalculator().minusHp(getCost());
            spellItem.startTimer();
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setCost(getValue(costList, level));
        }
        else {
            // At level 0 the cost is 0, so the check in onClick reduces to current health being
            // above zero.
            setCost(0);
        }
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }
}
