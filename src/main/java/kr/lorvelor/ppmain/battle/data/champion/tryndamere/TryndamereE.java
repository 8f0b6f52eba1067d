/*
 * Builds a spell that deals physical damage (e1 base, f1 scaled by bonus attack damage, a1 scaled
 * by spell damage). Casting it adds 5 mana and keeps the item's cooldown timer. While that timer
 * exists, each critical basic attack cuts the remaining cooldown by the stored value of 2.
 */
package kr.lorvelor.ppmain.battle.data.champion.tryndamere;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PhysicalDamageSpell;

import app.champion.SpellInfo;

public class TryndamereE extends SpellAction {
    /**
     * Null before the first cast, so critical hits before then reduce nothing.
     */
    private CooldownTimer cooldownTimer;
    private ChampionSpellItem spellItem;

    public TryndamereE(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        this.setKey(spellInfo.getKey());
        ArrayList<Double> damage = spellInfo.getEffectList("e1");
        ArrayList<Double> bonusPercentDamage = spellInfo.getEffectList("f1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");
        PhysicalDamageSpell damageAction = new PhysicalDamageSpell(calculator, damage, bonusPercentDamage, "bonusattackdamage", addDamage, "spelldamage");
        this.getActionItemList().add(damageAction);
        // The amount passed to reduceCooldown on each critical basic attack. For example, three
        // crits during one cooldown take off 3 × 2 = 6.
        this.setValue(2);
        this.getActionItemList().add(this);
    }

    //치명타 기본공격 시 쿨타임 감소
    @Override
    public void damageBasicAttackNotify(boolean isCritical) {
        if(isCritical && this.cooldownTimer != null){
            this.cooldownTimer.reduceCooldown(this.getValue());
        }
    }

    @Override
    public void onClick() {
        // The timer is stored first, so crits after this point shorten this cast's cooldown.
        this.cooldownTimer = this.spellItem.startTimer();
        // Casting adds mana instead of paying a cost.
        this.getCalculator().plusMp(5);
    }

}
