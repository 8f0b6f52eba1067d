/*
 * Sivir's passive: after a basic attack lands, it grants a temporary move-speed bonus that scales
 * with champion level. damageBasicAttackNotify applies the bonus under the passive's key and
 * restarts a passive tick timer. refreshAlways removes the bonus once the elapsed time passes the
 * 2-second duration. refreshChampionLevel picks the bonus from level thresholds and is called at
 * construction, so a value is set before the first attack.
 */
package kr.lorvelor.ppmain.battle.data.champion.sivir;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class SivirPassive extends SpellAction {

    private ArrayList<Double> duriationList;
    private ArrayList<Double> valueList;

    /**
     * Holds four thresholds for the five bonus values. The index from getLevelIndex is therefore 0
     * to 4 and always valid in valueList.
     */
    private ArrayList<Integer> levelList;
    private CooldownTimer passiveTimer;


    public SivirPassive(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        setKey(SivirPassive.class.getSimpleName());
        setCalculator(calculator);
        duriationList = new ArrayList<Double>();
        duriationList.add(2d);
        valueList = new ArrayList<Double>();
        valueList.add(30d);
        valueList.add(35d);
        valueList.add(40d);
        valueList.add(45d);
        valueList.add(50d);


        levelList = new ArrayList<Integer>();
        levelList.add(6);
        levelList.add(11);
        levelList.add(16);
        levelList.add(18);


        // The timer is obtained before refreshChampionLevel and kept so that each basic attack can
        // restart it.
        passiveTimer = cs.startPassiveTick(this, battleActivity.getTimerPool());

        refreshChampionLevel();
        getActionItemList().add(this);
    }

    // number of level thresholds reached by the given champion level
    private int getLevelIndex(int level) {
        // Example: level 5 gives 0, so the bonus is 30. Level 11 passes 6 and 11 and gives 2, so
        // the bonus is 40. Level 18 gives 4, so the bonus is 50.
        int index = 0;
        while (index < levelList.size() && level >= levelList.get(index)) {
            ++index;
        }
        return index;
    }

    @Override
    public void damageBasicAttackNotify(boolean emp) {
        getCalculator().applyMoveSpeed(getKey(), getValue());
        passiveTimer.restart();
    }

    @Override
    public void refreshAlways(float passedTime) {
        // The bonus is removed only once passedTime is strictly greater than the duration. The
        // timer restart in damageBasicAttackNotify is what extends it on repeated hits.
        if (passedTime > getDuriation()) {
            getCalculator().terminateMoveSpeed(getKey());
        }
    }

    @Override
    public void refreshChampionLevel() {
        int index = getLevelIndex(getCalculator().getLevel());
        setValue(valueList.get(index).floatValue());
        // The duration always comes from the single entry at index 0, whatever the level.
        setDuriation(duriationList.get(0).floatValue());
    }
}
