/*
 * Applies a level-scaled spell-block effect under this class's key each time a basic attack deals
 * damage, restarting the passive tick timer at the same time. The effect is terminated once the
 * tick value passed to refreshAlways exceeds the stored duration. The value comes from one of
 * three tiers chosen by champion level and is recomputed on each level refresh; the duration is
 * always 3.0.
 */
package kr.lorvelor.ppmain.battle.data.champion.amumu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class AmumuPassive extends SpellAction {
    private ArrayList<Double> duriationList;
    private ArrayList<Double> valueList;
    /**
     * Level thresholds between the valueList tiers; this list must hold one entry fewer than
     * valueList so every index from getLevelIndex is valid.
     */
    private ArrayList<Integer> levelList;
    private CooldownTimer passiveTimer;

    public AmumuPassive(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        setKey(AmumuPassive.class.getSimpleName());
        setCalculator(calculator);

        this.duriationList = new ArrayList<Double>();
        this.duriationList.add(3.0);

        this.valueList = new ArrayList<Double>();
        this.valueList.add(-15.0);
        this.valueList.add(-20.0);
        this.valueList.add(-25.0);

        this.levelList = new ArrayList<Integer>();
        this.levelList.add(7);
        this.levelList.add(13);

        // The timer is kept so damageBasicAttackNotify can restart it on every damaging attack.
        passiveTimer = spellItem.startPassiveTick(this, battle.getTimerPool());
        // Loads the current level's value and duration before the action is registered.
        refreshChampionLevel();
        getActionItemList().add(this);
    }

    /**
     * Counts the thresholds already reached: level 6 gives 0 (-15.0), level 7 gives 1 (-20.0), and
     * level 13 or above gives 2 (-25.0).
     */
    private int getLevelIndex(int level) {
        int index = 0;
        while (index < levelList.size() && level >= levelList.get(index))
            index++;
        return index;
    }

    @Override
    public void damageBasicAttackNotify(boolean enableSkill) {
        getCalculator().applyEffectSpellBlock(getKey(), getValue());
        passiveTimer.restart();
    }

    @Override
    public void refreshAlways(float tickSpeed) {
        if (tickSpeed > getDuriation()) {
            getCalculator().terminateEffectSpellBlock(getKey());
        }
    }

    @Override
    public void refreshChampionLevel() {
        int index = getLevelIndex(getCalculator().getLevel());
        setValue(valueList.get(index).floatValue());
        setDuriation(duriationList.get(0).floatValue());
    }
}
