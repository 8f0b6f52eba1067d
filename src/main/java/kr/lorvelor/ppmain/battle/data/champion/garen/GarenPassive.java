/*
 * Keeps a percent-of-max-HP regen on the calculator until the champion takes damage, and turns it
 * back on after a quiet period. Level brackets choose both the regen value and the quiet period.
 * Taking damage ends the regen and starts the cooldown and the passive tick timer again.
 * refreshAlways turns the regen back on once the duration it receives exceeds the quiet period.
 * Without a spell item, battle start and stop drive the regen instead.
 */
package kr.lorvelor.ppmain.battle.data.champion.garen;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class GarenPassive extends SpellAction {
    private ChampionSpellItem spellItem;

    private BattleActivity activity;
    private CooldownTimer cooldownTimer, passiveTimer;

    /**
     * Tracks whether the regen is applied, so refreshAlways applies it only once after each
     * interruption.
     */
    private boolean bActive;

    private ArrayList<Double> duriationList;
    private ArrayList<Double> valueList;
    /**
     * Ascending level thresholds. The index into the value and duration lists is the number of
     * thresholds the level has reached.
     */
    private ArrayList<Integer> levelList;

    /**
     * Builds the passive with no activity and no spell item, so no tick or cooldown timer is ever
     * created.
     */
    public GarenPassive(final ChampionStatsCalculator calculator){
        this(null, calculator, null);
    }

    public GarenPassive(final BattleActivity activity, final ChampionStatsCalculator calculator, final ChampionSpellItem spellItem){

        this.activity = activity;
        this.spellItem = spellItem;
        setKey(GarenPassive.class.getSimpleName());

        // Regen is on from the start; refreshChampionLevel below applies it.
        bActive = true;
        setCalculator(calculator);

        // 수치 세팅
        duriationList = new ArrayList<>();
        duriationList.add(9.0); // level 1-10
        duriationList.add(6.0); // level 11-15
        duriationList.add(4.0); // level 16-

        valueList = new ArrayList<>();
        valueList.add(0.4);
        valueList.add(0.8);
        valueList.add(2.0);

        levelList = new ArrayList<>();
        levelList.add(11);
        levelList.add(16);

        if(spellItem != null) {
            passiveTimer = spellItem.startPassiveTick(this, activity.getTimerPool());
        }

        refreshChampionLevel();

        getActionItemList().add(this);

    }

    /**
     * Counts the thresholds at or below the level: level 10 gives 0, level 11 gives 1, and level
     * 16 or higher gives 2.
     */
    private int getLevelIndex(int level){
        int i = 0;

        while(i < levelList.size() && level >= levelList.get(i)){
            ++i;
        }

        return i;
    }

    @Override
    public void battleStartNotify() {
        if (spellItem == null) {
            bActive = true;
            getCalculator().applyPercentMaxHpRegen(getKey(), getValue());
        }
    }

    @Override
    public void battleStopNotify() {
        if (spellItem == null) {
            bActive = false;
            getCalculator().terminatePercentMaxHpRegen(getKey());
        }
    }

    @Override
    public void receivedDamageNotify() {
        bActive = false;
        getCalculator().terminatePercentMaxHpRegen(getKey());
        // The cooldown timer is created on the first hit and restarted with start after that. With
        // no spell item, neither branch runs.
        if(cooldownTimer != null){
            cooldownTimer.start();
        }else if(spellItem != null) {
            cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), getDuriation());
        }
        if(passiveTimer != null) {
            passiveTimer.restart();
        }
    }

    @Override
    public void refreshAlways(float duration) {
        // The check is strictly greater than: with a 9-second period, a duration of exactly 9
        // leaves the regen off.
        if(duration > getDuriation()) {
            if(bActive != true) {
                bActive = true;
                getCalculator().applyPercentMaxHpRegen(getKey(), getValue());
            }
        }
    }

    @Override
    public void refreshChampionLevel() {

        // 지속시간, 회복량 세팅
        int si = getLevelIndex(getCalculator().getLevel());

        setValue(valueList.get(si).floatValue());
        setDuriation(duriationList.get(si).floatValue());

        if(cooldownTimer != null) {
            cooldownTimer.setCooldown(getDuriation());
        }

        // 회복량 적용
        if(bActive) {
            getCalculator().applyPercentMaxHpRegen(getKey(), getValue());
        }
    }
}
