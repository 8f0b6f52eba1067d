/*
 * Sion's Q spell: builds a physical-damage spell and a stun, then adds itself last to the action
 * list. Clicking charges the mana cost for the current level and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.sion;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;
import app.spell.PhysicalDamageSpell;

import app.champion.SpellInfo;

public class SionQ extends SpellAction {
    private ChampionSpellItem cs;


    public SionQ(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();

        {
            ArrayList<Double> ele = info.getEffectList("e4"),
                    ef = info.getEffectList("f2");
            // Physical damage uses the "e4" and "f2" effect lists. The boolean flag is passed as
            // is to PhysicalDamageSpell.
            PhysicalDamageSpell as = new PhysicalDamageSpell(calculator, ele, ef, true);
            getActionItemList().add(as);
        }

        {
            ArrayList<Double> bc = new ArrayList<Double>();
            // The stun length is a fixed 2.25 rather than a value read from the spell info.
            bc.add(2.25);
            SturnEffect ae = new SturnEffect(calculator, bc);
            getActionItemList().add(ae);
        }

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost is looked up for the item's current level at click time, so a spell levelled
        // between casts is charged its new cost.
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }
}
