/*
 * Builds a spell that deals magic damage (e1 base, a1 added) and slows another champion's move
 * speed by the e3 amount for a fixed duration of 60. Clicking pays the level cost and keeps the
 * cooldown timer the item returns. Later, a used-spell notice naming TristanaE stops that timer.
 * This ties W's cooldown to E's four-hit burst.
 */
package kr.lorvelor.ppmain.battle.data.champion.tristana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;

import app.champion.SpellInfo;

public class TristanaW extends SpellAction {
    private ChampionSpellItem spellItem;
    /**
     * Null until the first click. It is set from startTimer so that refreshUsedSpell has a timer
     * to stop.
     */
    private CooldownTimer cooldownTimer;

    public TristanaW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        //미사일 공격 스킬 - 데미지와 대상 이동속도 감소
        this.setKey(spellInfo.getKey());
        ArrayList<Double> damage = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, damage, addDamage);
        this.getActionItemList().add(magicDamageAction);
        ArrayList<Double> moveSpeedReduce = spellInfo.getEffectList("e3");
        ArrayList<Double> duriation = new ArrayList<>();
        duriation.add(60d); // 지속시간은 60으로 고정
        // The slow is tagged with this spell's key and always lasts the fixed 60, whatever the
        // level.
        OtherChampionMoveSpeedReduceEffect slow = new OtherChampionMoveSpeedReduceEffect(this.getKey(), calculator, moveSpeedReduce, duriation);
        this.getActionItemList().add(slow);
        this.getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        this.getCalculator().minusMp(this.spellItem.getChampionSpellInfo().getCost(this.spellItem.getLevel()));
        // The returned timer replaces any earlier one. Only the most recent cast's timer can be
        // stopped.
        this.cooldownTimer = this.spellItem.startTimer();
    }

    //TristanaE가 발동되면 쿨타임 타이머를 멈춤
    @Override
    public void refreshUsedSpell(String usedSpell) {
        // Matches only a key equal to the simple class name "TristanaE"; all other keys and null
        // are ignored.
        if ((usedSpell != null) && (usedSpell.equals(TristanaE.class.getSimpleName()))) {
            // Guards against a burst that happens before W has ever been cast.
            if (this.cooldownTimer != null) {
                this.cooldownTimer.stop();
            }
        }
    }

}
