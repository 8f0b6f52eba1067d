/*
 * Defines a castable spell whose constructor adds, in order, a physical damage effect, a stun
 * effect and the spell itself to the inherited action item list. The damage effect is built from
 * the e1, a1 and e2 data with a true flag. onClick spends mana at the current spell level and
 * starts the item's cooldown timer. reduceCooldownSecond shortens that timer only while it exists
 * and is in cooldown.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.PhysicalHpDamageSpell;
import app.spell.SpellAction;
import app.spell.SturnEffect;

import app.champion.SpellInfo;

public class XinZhaoR extends SpellAction{
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;

    public XinZhaoR(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);
        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());
        //물리데미지 생성
        ArrayList<Double> eList = championSpellInfo.getEffectList("e1");
        ArrayList<Double> aList = championSpellInfo.getEffectList("a1");
        ArrayList<Double> e2List = championSpellInfo.getEffectList("e2");
        PhysicalHpDamageSpell physicalDamageSpell = new PhysicalHpDamageSpell(getKey(),calculator, eList, aList, e2List, true);
        getActionItemList().add(physicalDamageSpell);

        //기절생성
        ArrayList<Double> e3List = new ArrayList<>();
        // The stun effect receives a list whose only element, 0.75, is added right after
        // construction rather than read from the spell data.
        SturnEffect sturnEffect = new SturnEffect(calculator,e3List);
        e3List.add(0.75);
        getActionItemList().add(sturnEffect);

        //실제 자신 addItem
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        //mp 소모, 쿨다운 시작
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        // Until this first runs, the stored timer is null and cooldown reductions are ignored.
        cooldownTimer = spellItem.startTimer();
    }

    @Override
    public void reduceCooldownSecond(float ratio) {
        if(cooldownTimer != null && cooldownTimer.isCooldown()) {
            cooldownTimer.reduceCooldown(ratio);
        }
    }
}
