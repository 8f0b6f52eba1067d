/*
 * Counts the casts reported through refreshUsedSpell and turns every fifth cast into a stun. The
 * fourth cast marks the spell item active. The fifth clears that flag, starts a SturnEffect on an
 * EFFECT_TICK timer and resets the counter. The stun duration is a level tier of 1.25, 1.5 or
 * 1.75, and it is pushed into the SturnEffect whenever the champion level changes. Stopping the
 * battle clears the active flag but leaves the count unchanged.
 */
package kr.lorvelor.ppmain.battle.data.champion.annie;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.controller.SkillTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;

public class AnniePassive extends SpellAction {
    private ChampionSpellItem spellItem;
    private ArrayList<Double> valueList;
    private ArrayList<Integer> levelList;

    private SturnEffect sturnAction;
    private BattleActivity activity;
    /**
     * Casts since the last stun; it runs from 0 up to 5 and goes back to 0 on the fifth cast.
     */
    private int count;

    public AnniePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = activity;
        this.spellItem = spellItem;
        setKey(AnniePassive.class.getSimpleName());
        setCalculator(calculator);

        this.valueList = new ArrayList<Double>();
        this.valueList.add(1.25);
        this.valueList.add(1.5);
        this.valueList.add(1.75);

        this.levelList = new ArrayList<Integer>();
        this.levelList.add(6);
        this.levelList.add(11);

        // The stun is not added to the action list; it runs only through startEffect.
        sturnAction = new SturnEffect(calculator, valueList);
        getActionItemList().add(this);
        count = 0;

        // Called after the stun is created, because refreshChampionLevel writes into it.
        refreshChampionLevel();
    }

    /**
     * With thresholds 6 and 11, level 5 gives 0 (1.25), levels 6 to 10 give 1 (1.5), and level 11
     * or above gives 2 (1.75).
     */
    private int getLevelIndex(int level) {
        int index = 0;
        while (index < levelList.size() && level >= levelList.get(index))
            index++;
        return index;
    }

    /**
     * The timer is started on the battle's pool and not kept, so nothing here stops it early.
     */
    private void startEffect(SpellEffect spellItem) {
        SkillTimer timer = new SkillTimer();
        timer.setType(SkillTimer.TimerType.EFFECT_TICK);
        timer.setDuriation(spellItem.getDuriation());
        CooldownTimer newItem = new CooldownTimer(timer, spellItem, activity.getTimerPool());
        newItem.start();
    }

    @Override
    public void battleStopNotify() {
        spellItem.setActive(false);
    }

    @Override
    public void refreshChampionLevel() {
        int index = getLevelIndex(getCalculator().getLevel());
        setValue(valueList.get(index).floatValue());
        sturnAction.setDuriation(getValue());
    }

    @Override
    public void refreshUsedSpell(String key) {
        count++;
        if(count == 4){
            spellItem.setActive(true);
        } else if(count == 5) {
            spellItem.setActive(false);
            // Reapplies the duration just before the stun starts, so it uses the current level's
            // tier.
            sturnAction.setDuriation(getValue());
            startEffect(sturnAction);
            count = 0;
        }
    }
}
