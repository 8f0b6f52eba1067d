package kr.lorvelor.ppmain.battle.data.champion.udyr;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PercentAttackSpeed;
import app.spell.SpellAction;

import app.champion.SpellInfo;

/**
 * Udyr stance that adds a percent attack speed item, plus a physical damage bonus while active. An
 * activation from the inactive state also adds a one-time "_first" bonus, removed after the next
 * basic attack.
 */
public class UdyrTigerStance extends SpellAction
{
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;
    private BattleActivity activity;
    private ArrayList<Double> firstPhysicalDamageList; //첫 공격 물리 데미지
    private float firstPhysicalDamage; //첫 공격 물리 데미지
    private ArrayList<Double> firstPhysicalRatioList; //첫 공격 물리 비례 데미지
    private float firstPhysicalRatio; //첫 공격 물리 비례 데미지
    private ArrayList<Double> basicPhysicalDamageList; //기본 물리 데미지
    /**
     * True only between an activation from the inactive state and the next basic attack or switch
     * to another spell. While true, the "_first" damage effect is applied.
     */
    private boolean isFirst;

    //=================================================================
    // 생성자
    //=================================================================
    public UdyrTigerStance(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.activity = activity;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        // 기본 공격속도 값 추가
        ArrayList<Double> defaultPercentAttackSpdList = new ArrayList<>();
        defaultPercentAttackSpdList.add(5d);
        ArrayList<Double> percentAttackSpdList = spellInfo.getEffectList("e2");
        // The "AttackSpeed" suffix gives this item a key different from getKey(), which this
        // spell's own damage effects use.
        PercentAttackSpeed percentAttackSpeed = new PercentAttackSpeed(getKey() + "AttackSpeed",
                calculator,
                defaultPercentAttackSpdList,
                percentAttackSpdList);
        getActionItemList().add(percentAttackSpeed);

        //물리데미지 값 가져오기
        firstPhysicalDamageList = spellInfo.getEffectList("e1");
        firstPhysicalRatioList = spellInfo.getEffectList("f2");
        basicPhysicalDamageList = spellInfo.getEffectList("f1");

        getActionItemList().add(this);
        isFirst = false;
    }

    //=================================================================
    // get / set
    //=================================================================
    public float getFirstPhysicalDamage() {
        return firstPhysicalDamage;
    }

    public float getFirstPhysicalRatio() {
        return firstPhysicalRatio;
    }

    public void setFirstPhysicalDamage(float firstPhysicalDamage) {
        this.firstPhysicalDamage = firstPhysicalDamage;
    }

    public void setFirstPhysicalRatio(float firstPhysicalRatio) {
        this.firstPhysicalRatio = firstPhysicalRatio;
    }

    //=================================================================
    // Override Method
    //=================================================================

    @Override
    public void damageBasicAttackNotify(boolean isEffectedMagicDamage) {
        // 4. 기본 공격 후 첫 공격 추가 물리 데미지 제거

        // 타이거의 분노 최초 작동시만 상대에게 데미지를 추가한다
        if (isFirst) {
            // Only the one-time bonus is removed here. The ongoing bonus under getKey() stays
            // until another spell is used or the battle stops.
            isFirst = false;
            // 첫 공격 스킬 데미지 제거
            getCalculator().terminateEffectAddPhysicalDamage(getKey() + "_first");
        }
    }

    /**
     * Removes only the ongoing bonus under getKey() and greys out the button.
     */
    @Override
    public void battleStopNotify() {
        // 스펠버튼 비활성화
        spellItem.setActive(false);

        // 스킬 효과 제거
        getCalculator().terminateEffectAddPhysicalDamage(getKey());
    }

    /**
     * The isActive check must run before setActive(true) below. Otherwise a re-click while the
     * stance is active would apply the one-time bonus again. Calling refreshUsedSpell with this
     * spell's own key is ignored by this class's refreshUsedSpell.
     */
    @Override
    public void onClick() {

        // MP 감소
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));

        // 지속시간 시작
        cooldownTimer = spellItem.startTimer();

        // 마지막 사용 스펠 저장
        getCalculator().refreshUsedSpell(getKey());

        // 1. 첫 사용만 추가 데미지 적용
        if (!spellItem.isActive()) {
            // 2. 최초 공격 시 추가 데미지 발동 시작
            isFirst = true;

            // 3. 타이거의 분노 최초 1회 물리 데미지
            float totalFirstPhysicalDamage = getFirstPhysicalDamage() + (getCalculator().getPhysicalDamage() * getFirstPhysicalRatio());
            // Example: first damage 30, ratio 0.5 and physical damage 100 give 30 + 100 * 0.5 =
            // 80.
            getCalculator().applyEffectAddPhysicalDamage(getKey() + "_first", totalFirstPhysicalDamage);
        }

        // Uses the physical damage at click time, e.g. 100 * value 0.2 = 20. It is reapplied under
        // the same key on every click.
        getCalculator().applyEffectAddPhysicalDamage(getKey(), getCalculator().getPhysicalDamage() * getValue());

        // 스펠버튼 활성화
        spellItem.setActive(true);
    }

    /**
     * Level 0 or below zeroes all three values, so onClick then adds no bonus damage.
     */
    @Override
    public void refreshSpellLevel(int spellLevel) {
        if (spellLevel > 0) {
            setValue(getValue(basicPhysicalDamageList, spellLevel));
            setFirstPhysicalDamage(getValue(firstPhysicalDamageList, spellLevel));
            setFirstPhysicalRatio(getValue(firstPhysicalRatioList, spellLevel));
        } else {
            setValue(0);
            setFirstPhysicalDamage(0);
            setFirstPhysicalRatio(0);
        }
    }

    @Override
    public void refreshUsedSpell(String usedSpellKey) {
        // Reacts only when a different spell is used. Null or this spell's own key is ignored.
        if (usedSpellKey != null && !usedSpellKey.equals(getKey())) {
            boolean isShot = false;

            // No timer yet, e.g. this stance was never clicked, so a cooldown starts.
            if (cooldownTimer == null) {
                isShot = true;
            }

            // A timer that has not passed 2 keeps running, and no new cooldown is started.
            if (cooldownTimer != null && cooldownTimer.isPassedCooldown(2)) {
                cooldownTimer.stop();
                isShot = true;
            }

            if (isShot == true) {
                cooldownTimer = spellItem.startCooldownTimer(activity.getTimerPool(), 2); //스킬시간 2초
            }

            // Leaving the stance clears both bonuses. The one-time bonus is cleared only if it was
            // still pending.
            spellItem.setActive(false);

            // 자동 스킬 비활성화
            // 1. 기본 공격시 추가 데미지 적용 부분 무시
            if (isFirst) {
                isFirst = false;
                // 2. 첫 공격 스킬 데미지 제거
                getCalculator().terminateEffectAddPhysicalDamage(getKey() + "_first");
            }
            // 3. 기본 물리 데미지 제거
            getCalculator().terminateEffectAddPhysicalDamage(getKey());

        }
    }
}
