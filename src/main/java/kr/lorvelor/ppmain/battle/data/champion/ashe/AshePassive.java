/*
 * Keeps a level-scaled movement-speed reduction effect and a timer that runs it after each
 * damaging basic attack. The constructor builds fixed tables, picks the row for the champion's
 * current level, registers itself, and wraps the effect in an effect-tick CooldownTimer from the
 * activity's timer pool. damageBasicAttackNotify starts or restarts that timer. isCooldown reports
 * whether the timer is running, and BasicAttackAction reads it to raise its hit.
 */
package kr.lorvelor.ppmain.battle.data.champion.ashe;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

public class AshePassive extends SpellAction {
    private OtherChampionMoveSpeedReduceEffect percentMoveSpeedReduceAction;

    private ArrayList<Integer> levelList;
    private ArrayList<Double> valueList;
    private ArrayList<Double> duriationList;

    private CooldownTimer timerItem;

    // 도달한 레벨 구간의 수를 반환
    private int getLevelIndex(int level) {
        int index;

        // Thresholds ascend, so the loop stops at the first one still above the level. Level 8
        // passes 4 and 7, stops at 10 and returns 2, while level 16 or more runs off the end and
        // returns 5.
        for (index = 0; index < levelList.size(); index++) {
            if (level < levelList.get(index)) {
                break;
            }
        }

        return index;
    }

    public AshePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        setKey(AshePassive.class.getSimpleName());
        setCalculator(calculator);
        duriationList = new ArrayList<>();
        duriationList.add(Double.valueOf(2.0));
        valueList = new ArrayList<>();
        // Six values for five thresholds means every index getLevelIndex can return, 0 through 5,
        // has an entry, so the two lists must stay one apart.
        valueList.add((double) -0.05F);
        valueList.add((double) -0.11F);
        valueList.add((double) -0.17F);
        valueList.add((double) -0.23F);
        valueList.add((double) -0.29F);
        valueList.add((double) -0.35F);
        levelList = new ArrayList<>();
        levelList.add(4);
        levelList.add(7);
        levelList.add(10);
        levelList.add(13);
        levelList.add(16);
        percentMoveSpeedReduceAction = new OtherChampionMoveSpeedReduceEffect(getKey(), calculator, duriationList, valueList);
        // This runs only after the effect and all three lists exist, because it reads them to load
        // the current level's value into the effect.
        refreshChampionLevel();
        getActionItemList().add(this);

        SkillTimer skillTimer = new SkillTimer();
        skillTimer.setType(SkillTimer.TimerType.EFFECT_TICK);
        skillTimer.setDuriation(percentMoveSpeedReduceAction.getDuriation());
        timerItem = new CooldownTimer(skillTimer, percentMoveSpeedReduceAction, activity.getTimerPool());
    }

    @Override
    public void damageBasicAttackNotify(boolean critical) {
        if (timerItem.isCooldown()) {
            timerItem.restart();
        } else {
            timerItem.start();
        }
    }

    public boolean isCooldown() {
        return timerItem.isCooldown();
    }

    @Override
    public void refreshChampionLevel() {
        int level = getLevelIndex(getCalculator().getLevel());
        percentMoveSpeedReduceAction.setValue(valueList.get(level).floatValue());
        percentMoveSpeedReduceAction.setDuriation(duriationList.get(0).floatValue());
    }

    @Override
    public SpellEffect getActionItem() {
        return this;
    }
}
