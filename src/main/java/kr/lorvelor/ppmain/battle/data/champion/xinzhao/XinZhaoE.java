/*
 * Builds a castable spell from its spell data. The constructor adds a magic damage effect, a move
 * speed reduction on the other champion, a percent attack speed effect and then the spell itself
 * to the inherited action item list. onClick spends mana at the current spell level and starts the
 * item's cooldown timer, keeping it for later reductions.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.PercentAttackSpeed;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class XinZhaoE extends SpellAction{
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;
    public XinZhaoE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);
        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());

        //데미지 생성
        ArrayList<Double> eList = championSpellInfo.getEffectList("e1");
        ArrayList<Double> aList = championSpellInfo.getEffectList("a1");

        MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator,eList,aList);
        getActionItemList().add(magicDamageEffect);

        //슬로우 생성 등록
        ArrayList<Double> e2List = new ArrayList<>();
        e2List.add(0.5);
        ArrayList<Double> f2List = championSpellInfo.getEffectList("e2");
        // The first list is the single fixed value 0.5 built just above, and the second is the e2
        // entry of the spell data.
        OtherChampionMoveSpeedReduceEffect moveSpeedEffect = new OtherChampionMoveSpeedReduceEffect(getKey(),calculator,e2List, f2List);
        getActionItemList().add(moveSpeedEffect);

        //공속버프 생성 등록
        ArrayList<Double> e3List = championSpellInfo.getEffectList("e4");

        // The lists are taken crosswise: e4 goes in the first argument and e3 in the second.
        // Swapping them changes which data feeds which parameter.
        ArrayList<Double> f3List = championSpellInfo.getEffectList("e3");
        PercentAttackSpeed percentAttackSpeed = new PercentAttackSpeed(getKey(),calculator,e3List,f3List);
        getActionItemList().add(percentAttackSpeed);


        //실제 자신 addItem
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        //mp 소모, 쿨다운 시작
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        // Keeping the returned timer is what lets reduceCooldownSecond act on it.
        cooldownTimer = spellItem.startTimer();
    }

    @Override
    public void reduceCooldownSecond(float ratio) {
        if(cooldownTimer != null && cooldownTimer.isCooldown()) {
            cooldownTimer.reduceCooldown(ratio);
        }
    }
}
