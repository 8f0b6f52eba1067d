/*
 * Sivir's Q spell: builds one hybrid damage spell from the "e1", "f1" and "a1" effect lists, then
 * adds itself last. Clicking charges the level's mana cost and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.sivir;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.HybridDamageSpell;

import app.champion.SpellInfo;

public class SivirQ extends SpellAction {
    private ChampionSpellItem cs;

    public SivirQ(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();
        ArrayList<Double> ele = info.getEffectList("e1"),
                ef = info.getEffectList("f1"),
                ea = info.getEffectList("a1");


        // All three lists are handed to HybridDamageSpell in this order. No key is set in this
        // class.
        HybridDamageSpell as = new HybridDamageSpell(calculator, ele, ef, ea);
        getActionItemList().add(as);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }
}
