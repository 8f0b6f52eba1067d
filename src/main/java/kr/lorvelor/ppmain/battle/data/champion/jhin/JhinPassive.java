/*
 * Computes a percentage physical-damage bonus for the champion and registers it on the
 * ChampionStatsCalculator under the class's simple name. The level part is stored as the action
 * value by refreshChampionLevel. applyEffectPassive adds the critical-chance and
 * bonus-attack-speed parts and pushes the total to the calculator. Battle start and stat changes
 * remove the old entry before reapplying, so only one bonus under the key is live at a time;
 * battle stop removes it.
 */
package kr.lorvelor.ppmain.battle.data.champion.jhin;

import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class JhinPassive extends SpellAction {
    /*
    // 고유능력

    레벨 보정치 + 치명타 확률 * 0.4 + 추가 공격 속도 * 0.25 만큼 물리 피해 % 증가
     */

    private float criticalRatio;
    private float addAttackSpeedRatio;

    /**
     * Delegates to the full constructor with null activity and item, so the passive can be built
     * from a calculator alone.
     */
    public JhinPassive(ChampionStatsCalculator calculator) {
        this(null, calculator, null);
    }

    public JhinPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        super();
        setKey(JhinPassive.class.getSimpleName());
        setCalculator(calculator);
        setCriticalRatio(0.4f);
        setAddAttackSpeedRatio(0.25f);
        // Must follow setCalculator, because it reads the level from the calculator to seed the
        // level part of the value.
        refreshChampionLevel();
        getActionItemList().add(this);
    }

    private void applyEffectPassive() {
        float passiveValue = getValue();
        // Example: at level 1 the value is 0.04; if getCriticalChance returns 0.25 this adds 0.1,
        // and a bonus attack speed of 0.4 adds another 0.1, for a total of 0.24.
        passiveValue += getCalculator().getCriticalChance() * getCriticalRatio();
        passiveValue += getCalculator().getBonusAttackSpeed() * getAddAttackSpeedRatio();

        // Applied under getKey() so that terminatePercentPhysicalDamage can remove exactly this
        // entry later.
        getCalculator().applyPercentPhysicalDamage(getKey(), passiveValue);
    }

    private void terminateEffectPassive() {
        getCalculator().terminatePercentPhysicalDamage(getKey());
    }

    @Override
    public void battleStartNotify() {
        // Removing first makes the reapply replace any bonus left from an earlier apply instead of
        // adding a second one.
        terminateEffectPassive();
        applyEffectPassive();
    }

    @Override
    public void battleStopNotify() {
        terminateEffectPassive();
    }

    public float getAddAttackSpeedRatio() {
        return addAttackSpeedRatio;
    }

    public float getCriticalRatio() {
        return criticalRatio;
    }

    @Override
    public void refreshChampionLevel() {
        // 챔피언 레벨에 따른 보정치 설정
        // (레벨 * 2 + 2)%
        float value = getCalculator().getLevel();
        // Example: level 3 gives 3*2 = 6, plus 2 = 8, times 0.01 = 0.08.
        value *= 2;
        value += 2.0f;
        value *= 0.01f;
        setValue(value);
    }

    @Override
    public void refreshChangedStatNotify() {
        // Critical chance or bonus attack speed may have changed, so the total is rebuilt; the
        // level part stays as refreshChampionLevel last set it.
        terminateEffectPassive();
        applyEffectPassive();
    }

    public void setAddAttackSpeedRatio(float addAttackSpeedRatio) {
        this.addAttackSpeedRatio = addAttackSpeedRatio;
    }

    public void setCriticalRatio(float criticalRatio) {
        this.criticalRatio = criticalRatio;
    }
}
