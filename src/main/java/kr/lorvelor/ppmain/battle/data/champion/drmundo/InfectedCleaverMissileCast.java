/*
 * Implements a drmundo spell that pays a health cost and deals magic damage scaled by the
 * opponent's current health, with a floor. The constructor reads per-level lists for damage
 * percent, minimum damage and cost, and registers a slow effect built from "e4" and "e5" followed
 * by this object. It then zeroes the values through refreshSpellLevel(0) until a level is set.
 * onClick relies on the level-dependent values that refreshSpellLevel stores.
 */
package kr.lorvelor.ppmain.battle.data.champion.drmundo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.SpellAction;

public class InfectedCleaverMissileCast extends SpellAction {

    private float cost;
    private float minDamage;

    private ArrayList<Double> valueList;
    private ArrayList<Double> minDamageList;
    private ArrayList<Double> costList;

    private ChampionSpellItem spellItem;

    public InfectedCleaverMissileCast(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        valueList = spellInfo.getEffectList("e2");
        minDamageList = spellInfo.getEffectList("e1");
        costList = spellInfo.getEffectList("e3");

        ArrayList<Double> moveSpeedReduceList = spellInfo.getEffectList("e5");
        ArrayList<Double> durationList = spellInfo.getEffectList("e4");
        OtherChampionMoveSpeedReduceEffect slowEffect = new OtherChampionMoveSpeedReduceEffect(getKey(), calculator, durationList, moveSpeedReduceList);
        getActionItemList().add(slowEffect);

        getActionItemList().add(this);

        refreshSpellLevel(0);
    }

    public float getCost() {
        return cost;
    }

    public float getMinDamage() {
        return minDamage;
    }

    @Override
    public void onClick() {
        float playerHp = getCalculator().getCurrHp();
        // The check compares HP with the full cost, while the deduction below takes half of it.
        // With a cost of 100, HP must exceed 100 and 50 is subtracted; otherwise nothing happens
        // and no timer starts.
        if (getCost() < playerHp) {
            spellItem.startTimer();

            float otherHp = getCalculator().getOtherCalculator().getCurrHp();
            // getValue() is a percent of the opponent's current HP. With 1000 HP and a value of 15
            // the damage is 150. With 400 HP it is 60, which a minimum damage of 80 raises to 80.
            float damage = otherHp * (getValue() * 0.01f);
            getCalculator().minusHp(getCost() * 0.5f);

            if (damage < getMinDamage()) {
                damage = getMinDamage();
            }

            getCalculator().applyMagicDamageSpell(getKey(), damage);
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        // A level of 0 or below clears all three values, so an unlearned spell has zero cost, zero
        // percent and zero floor.
        if (level > 0) {
            setValue(getValue(valueList, level));
            setCost(getValue(costList, level));
            setMinDamage(getValue(minDamageList, level));
        } else {
            setValue(0);
            setCost(0);
            setMinDamage(0);
        }
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setMinDamage(float minDamage) {
        this.minDamage = minDamage;
    }
}
