/*
 * Udyr's turtle stance: a click spends mana, starts the spell timer, reports this key as the
 * last-used spell, lights the button and applies a life-steal increase under this key. A
 * DefenseShield built from a fixed list holding 5, the "e1" list and the "a1" list is added to the
 * action list ahead of this object. refreshSpellLevel has to run before onClick, because onClick
 * applies whatever getValue() holds at that moment. When another spell key is reported, or the
 * battle stops, the button is turned off and the life-steal increase under this key is ended.
 */
package kr.lorvelor.ppmain.battle.data.champion.udyr;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DefenseShield;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class UdyrTurtleStance extends SpellAction
{
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;
    private BattleActivity activity;
    private ArrayList<Double> lifeStealList;

    //=================================================================
    // 생성자
    //=================================================================
    public UdyrTurtleStance(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        //흡혈값 가져오기
        lifeStealList = spellInfo.getEffectList("e2");

        // 효과 액션
        ArrayList<Double> dfList = new ArrayList<>();
        dfList.add(5d);
        ArrayList<Double> realdfList = spellInfo.getEffectList("e1");
        ArrayList<Double> hpList = spellInfo.getEffectList("a1");
        DefenseShield defenseShield = new DefenseShield(getKey(), calculator,
                dfList, realdfList, hpList);
        getActionItemList().add(defenseShield);

        getActionItemList().add(this);
    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        if (spellLevel > 0) {
            // The table value is a percent and is turned into a fraction, so an entry of 10
            // becomes 0.1.
            setValue(getValue(lifeStealList, spellLevel) * 0.01f);
        } else {
            // At level 0 or below the value is cleared, so a click then applies a zero increase.
            setValue(0);
        }
    }

    @Override
    public void refreshUsedSpell(String usedSpellKey) {
        // A null key or this spell's own key, such as the one onClick reports, leaves the stance
        // running.
        if (usedSpellKey == null || usedSpellKey.equals(getKey())) {
            return;
        }
        boolean isShot = false;

        // With no timer yet, a fresh 2-second cooldown timer is started.
        if (cooldownTimer == null) {
            isShot = true;
        }

        // An existing timer is replaced only once isPassedCooldown(2) is true; before that the
        // running timer is kept and no new one starts.
        if (cooldownTimer != null && cooldownTimer.isPassedCooldown(2)) {
            cooldownTimer.stop();
            isShot = true;
        }

        if (isShot == true) {
            // The timer is kept so that the next report checks it.
            cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), 2); //스킬시간 2초
        }

        spellItem.setActive(false);
        // Removal uses the same key that onClick passed to applyLifeStealIncrease.
        getCalculator().terminateLifeStealIncrease(getKey());
    }

    @Override
    public void battleStopNotify() {
        // 스펠버튼 비활성화
        spellItem.setActive(false);

        // 스킬 효과 제거
        getCalculator().terminateLifeStealIncrease(getKey());
    }

    @Override
    public void onClick() {

        // MP 감소
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 지속시간 시작
        cooldownTimer = spellItem.startTimer();

        // 마지막 사용 스펠 저장
        getCalculator().refreshUsedSpell(getKey());

        // 스펠버튼 활성화
        spellItem.setActive(true);
        // 발생 효과 적용
        getCalculator().applyLifeStealIncrease(getKey(), getValue());
    }
}
