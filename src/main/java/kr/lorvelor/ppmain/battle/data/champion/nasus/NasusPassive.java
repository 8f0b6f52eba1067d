/*
 * Grants a life steal increase that steps up with champion level: 0.12 below level 7, 0.18 from 7
 * to 12, and 0.24 from 13 on. The value is recomputed whenever the level is refreshed and applied
 * under the class's simple name as the key. It is reapplied when a battle starts and removed by
 * that key when a battle stops.
 */
package kr.lorvelor.ppmain.battle.data.champion.nasus;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class NasusPassive extends SpellAction
{
    /**
     * valueList has one more entry than levelList, so every index that getLevelIndex can return is
     * valid here.
     */
    private ArrayList<Double> valueList;
    private ArrayList<Integer> levelList;

    public NasusPassive(ChampionStatsCalculator calculator)
    {
        // Passing null for the activity and the item is harmless, because the three-argument
        // constructor never reads either.
        this(null, calculator, null);
    }

    /**
     * Returns how many thresholds are at or below the level, stopping at the first one above it.
     * Level 10 gives 1 (10 < 7 fails, 10 < 13 holds), level 13 gives 2, and level 3 gives 0.
     */
    private int getLevelIndex(int targetLevel)
    {
        int index = 0;

        for(; index < this.levelList.size(); index++)
        {
            if(targetLevel < levelList.get(index))
            {
                break;
            }
        }

        return index;
    }

    @Override
    public void battleStartNotify()
    {
        ChampionStatsCalculator calculator = this.getCalculator();

        calculator.applyLifeStealIncrease(this.getKey(), this.getValue());
    }

    @Override
    public void battleStopNotify()
    {
        // 전투 중단시 스펠 해제
        ChampionStatsCalculator calculator = this.getCalculator();

        calculator.terminateLifeStealIncrease(this.getKey());
    }

    @Override
    public void refreshChampionLevel()
    {
        // 레벨업시 스펠적용
        int index = getLevelIndex(this.getCalculator().getLevel());
        // The double from the list is narrowed to float for storage.
        this.setValue(this.valueList.get(index).floatValue());

        // Applying under the same key on each refresh passes the new value through that key rather
        // than through a new key.
        this.getCalculator().applyLifeStealIncrease(this.getKey(), this.getValue());
    }

    public NasusPassive(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.setKey(NasusPassive.class.getSimpleName());
        this.setCalculator(calculator);

        this.valueList = new ArrayList<>();
        this.valueList.add(0.12D);
        this.valueList.add(0.18D);
        this.valueList.add(0.24D);

        this.levelList = new ArrayList<>();
        this.levelList.add(7);
        this.levelList.add(13);

        // This call runs only after both lists and the key are set, because it indexes the lists
        // and applies under the key.
        this.refreshChampionLevel();

        this.getActionItemList().add(this);
    }
}
