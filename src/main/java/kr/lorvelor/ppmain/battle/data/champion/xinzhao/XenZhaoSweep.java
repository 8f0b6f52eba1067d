/*
 * Defines a castable spell whose constructor adds three items to the inherited action item list,
 * in this order: a magic damage effect, a move speed reduction effect on the other champion, and
 * the spell itself. Casting through onClick spends mana and starts the spell item's cooldown
 * timer. The timer is kept so that later cooldown reductions can be applied to it.
 */
package kr.lorvelor.ppmain.battle.data.champion.xinzhao;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class XenZhaoSweep extends SpellAction {
    private ChampionSpellItem spellItem;
    private CooldownTimer cooldownTimer;
    public XenZhaoSweep(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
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
        e2List.add(2.0);
        ArrayList<Double> f2List = championSpellInfo.getEffectList("e2");
        // The first list holds only the fixed value 2.0 built just above. The second list comes
        // from the e2 entry of the spell data, and the effect is tied to this spell by its key.
        OtherChampionMoveSpeedReduceEffect moveSpeedEffect = new OtherChampionMoveSpeedReduceEffect(getKey(),calculator,e2List, f2List);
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
        // The timer is null until the first cast. Reductions that arrive before then, or while the
        // timer is not in cooldown, are dropped.
        if(cooldownTimer != null && cooldownTimer.isCooldown()) {
            cooldownTimer.reduceCooldown(ratio);
        }
    }
}
