/*
 * Pairs a cast-triggered magic damage effect, built from the "e2" durations and "a1" damage, with
 * a standing damage reduction read from "e1". A click charges mana and keeps the timer returned by
 * startTimer. Damage taken while that timer is cooling down shortens the cooldown. A spell level
 * refresh reapplies the reduction under this action's key.
 */
package kr.lorvelor.ppmain.battle.data.champion.amumu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class Tantrum extends SpellAction {
    private ArrayList<Double> damageReduceList;
    private MagicDamageEffect magicDamageAction;
    private ChampionSpellItem spellItem;
    private BattleActivity activity;
    /**
     * Null until the first cast, so receivedDamageNotify does nothing before then.
     */
    private CooldownTimer cooldownTimer;
    public Tantrum(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.activity = battle;
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spell = spellItem.getChampionSpellInfo();

        this.damageReduceList = spell.getEffectList("e1");
        ArrayList<Double> duriationList = spell.getEffectList("e2");
        ArrayList<Double> damageList = spell.getEffectList("a1");
        magicDamageAction = new MagicDamageEffect(calculator, duriationList, damageList);

        getActionItemList().add(magicDamageAction);

        getActionItemList().add(this);
    }
    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        cooldownTimer = spellItem.startTimer();
    }
    @Override
    public void receivedDamageNotify() {
        // Each hit taken during cooldown removes 0.5; four hits remove 2.0 in total.
        if(cooldownTimer != null && cooldownTimer.isCooldown())
            cooldownTimer.reduceCooldown(0.5f);
    }
    @Override
    public void refreshSpellLevel(int level) {
        // A level of 0 or less skips the call, so no reduction applies until the spell has a
        // level.
        if(level>0) getCalculator().applyDamageReduce(getKey(), getValue(damageReduceList, spellItem.getLevel()));
    }
}
