/*
 * Sion's R spell: builds a physical-damage spell and a stun, then adds itself last to the action
 * list. Each one's values come from two effect lists merged by Util.getPlusArrayList. Clicking
 * charges the level's mana cost and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.sion;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.champion.Util;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.PhysicalDamageSpell;

import app.champion.SpellInfo;

public class SionR extends SpellAction {
    private ChampionSpellItem cs;

    public SionR(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();
        // The key is set before the effects are built, so anything that reads getKey during
        // construction sees the spell's key.
        setKey(info.getKey());
        {
            // Util.getPlusArrayList merges two lists into one: "e1" with "e2" for the base values
            // and "f1" with "f2" for the second list. Each merged list is then passed to
            // PhysicalDamageSpell just like a single list.
            ArrayList<Double> ele = Util.getPlusArrayList(
                    info.getEffectList("e1"),
                    info.getEffectList("e2")),

                    ef = Util.getPlusArrayList(
                            info.getEffectList("f1"),
                            info.getEffectList("f2"));

            PhysicalDamageSpell as = new PhysicalDamageSpell(calculator, ele, ef, true);
            getActionItemList().add(as);

        }

        {
            // The stun duration is not fixed here: it is built from "e5" and "e6", so it depends
            // on the spell data.
            ArrayList<Double> ele = Util.getPlusArrayList(
                    info.getEffectList("e5"),
                    info.getEffectList("e6"));

            SturnEffect ae = new SturnEffect(calculator, ele);
            getActionItemList().add(ae);
        }
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }
}
