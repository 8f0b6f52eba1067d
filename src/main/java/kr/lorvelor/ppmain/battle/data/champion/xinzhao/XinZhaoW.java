/*
 * Defines a castable spell that adds, in order, two physical damage effects, a move speed
 * reduction on the other champion and the spell itself to the inherited action item list. The
 * first damage effect uses e1 and a1, and the second uses e2 and a2. onClick spends mana at the
 * current level and starts the item's cooldown timer. reduceCooldownSecond forwards to that timer
 * only once a cast has stored it and while it is still in cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.PhysicalDamageSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class XinZhaoW extends SpellAction{
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;
    public XinZhaoW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);
        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());
        //물리데미지 생성
        ArrayList<Double> eList = championSpellInfo.getEffectList("e1");
        ArrayList<Double> aList = championSpellInfo.getEffectList("a1");

        PhysicalDamageSpell physicalDamageSpell = new PhysicalDamageSpell(calculator, eList, aList);
        getActionItemList().add(physicalDamageSpell);

        ArrayList<Double> e2List = championSpellInfo.getEffectList("e2");
        ArrayList<Double> f2List = championSpellInfo.getEffectList("a2");

        // This is a second, separate damage instance, not a change to the first, so both end up in
        // the list.
        PhysicalDamageSpell physicalDamageSpell2 = new PhysicalDamageSpell(calculator, e2List, f2List);
        getActionItemList().add(physicalDamageSpell2);
        //슬로우 생성 등록
        ArrayList<Double> e3List = championSpellInfo.getEffectList("e7");
        // Both slow lists come from the data, taken crosswise: e7 is the first argument and e6 the
        // second.
        ArrayList<Double> f3List = championSpellInfo.getEffectList("e6");
        OtherChampionMoveSpeedReduceEffect moveSpeedEffect = new OtherChampionMoveSpeedReduceEffect(getKey(),calculator,e3List, f3List);
        getActionItemList().add(moveSpeedEffect);


        //실제 자신 addItem
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        //mp 소모, 쿨다운 시작
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        cooldownTimer = spellItem.startTimer();
    }

    @Override
    public void reduceCooldownSecond(float ratio) {
        if(cooldownTimer != null && cooldownTimer.isCooldown()) {
            cooldownTimer.reduceCooldown(ratio);
        }
    }
}
