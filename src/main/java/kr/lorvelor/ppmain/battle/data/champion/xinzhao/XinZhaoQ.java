/*
 * Implements a charged spell: casting spends mana and arms it. While armed, each basic attack adds
 * one to a hit count, restarts the passive timer and cuts every spell's cooldown through the
 * calculator. The third hit stuns the other champion, starts the spell's cooldown and sets a flag
 * that refreshAlwaysTick uses to lift the stun on its next call. If the armed window runs out of
 * ticks first, the spell disarms and its cooldown starts without a stun. The value and ratio
 * fields follow the e1 and f1 data at the current spell level.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class XinZhaoQ extends SpellAction{
    /**
     * Number of hits needed to trigger the stun; applyAttack never counts past it.
     */
    private static final int MAX_COUNT = 3;
    private ChampionSpellItem spellItem;
    private int attackCount;
    private int attackTick;
    private boolean isAttackStart;
    /**
     * Set after the third hit so that the next refreshAlwaysTick ends the stun. reset clears it.
     */
    private boolean isSturnStart;
    private float ratio;
    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioList;
    private CooldownTimer passiveTimer;
    public XinZhaoQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);
        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());

        attackCount = 0;
        attackTick = 0;
        isAttackStart = false;
        isSturnStart = false;

        valueList = championSpellInfo.getEffectList("e1");
       this.ratioList = championSpellInfo.getEffectList("f1");
        setDuriation(5); //총 5초간의 시간

        passiveTimer = spellItem.getPassiveSecondTimer(this, activity.getTimerPool());
        getActionItemList().add(this);
    }

    private void applyAttack(){ //스피어를 맞출때마다 공격카운트가 올라와야한다.
        if(this.isAttackStart){
            if(attackCount < MAX_COUNT){
                attackCount++;
                passiveTimer.restart(); //패시브 타이머를 다시 시작한다.
                getCalculator().reduceCooldownSecondAllSpell(1.0f); //스킬 쿨다운 1초감소
                if(attackCount == MAX_COUNT) {//발동
                    //기절 효과 적용
                    getCalculator().applySturnOtherChampion();

                    // reset clears isSturnStart, so the flag has to be set after this call, not
                    // before it.
                    reset();

                    isSturnStart = true;
                    spellItem.setActive(false);
                    spellItem.startTimer();
                }
            }
        }else{ //사용이 되지 않았지만 들어왔다고 해서 큐타임을 돌려주지는 않는다.
            // A basic attack while the spell is not armed leaves a pending stun in place, so the
            // stun is still lifted on the next tick. Otherwise the state is cleared.
            if(!isSturnStart) {
                reset();
            }
            spellItem.setActive(false);
        }
    }

    private void attackStart(){
        reset();
        isAttackStart = true;
        passiveTimer.start();
        spellItem.setActive(true);
    }

    private void reset(){
        attackCount = 0;
        attackTick = 0;
        isAttackStart = false;
        isSturnStart = false;
    }

    @Override
    public void battleStartNotify() {
        reset();
        passiveTimer.start();
        spellItem.setActive(false);
    }

    @Override
    public void battleStopNotify() {
        reset();
        passiveTimer.stop();
        spellItem.setActive(false);
    }

    @Override
    public void damageBasicAttackNotify(boolean isCritical) {
        applyAttack();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onClick() {
        //mp 소모, 발동효과 on, 쿨다운 x
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        attackStart();
    }

    @Override
    public void refreshAlwaysTick() {
        if(isAttackStart){ //클릭해서 떨어진 창, 5초가 지나거나 3번 맞췄다면 효과 종료
            // With a duration of 5, the tick rises from 1 to 5 over five calls after arming, and
            // on the fifth call the spell disarms and starts its cooldown. Hits do not reset this
            // tick.
            if(++attackTick >= getDuriation()){ //이 시간동안 3번 맞추지 못했다면 그냥 효과종료. 쿨타임은 그대로 증가한다.
                reset();
                spellItem.setActive(false);
                passiveTimer.stop();
                spellItem.startTimer();
            }
        }
        // On the first call after the stun hit, the window check above is skipped because
        // applyAttack already cleared isAttackStart.
        if(isSturnStart){ //다음 틱에 기절 해제
            reset();
            spellItem.setActive(false);
            passiveTimer.stop();
            getCalculator().terminateSturnOtherChampion();
        }
    }

    @Override
    public void refreshSpellLevel(int spellLevel) {
        // Level 0 has no data entry, so value and ratio are set to zero instead of looked up.
        if(spellLevel > 0) {
            setValue(getValue(valueList, spellLevel));
            setRatio(getValue(ratioList, spellLevel));
        }else{//0인경우는 값이 없으니.. 꺼준다.
            setValue(0);
            setRatio(0);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public SpellEffect getActionItem() {
        return this;
    }
}
