/*
 * Sivir's E spell: builds a spell barrier tagged with the spell key from the "e1" and "e2" effect
 * lists, then adds itself last. Clicking charges the level's mana cost and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.sivir;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SpellBarrier;

import app.champion.SpellInfo;

public class SivirE extends SpellAction {
    private ChampionSpellItem cs;

    public SivirE(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();

        setKey(info.getKey());

        ArrayList<Double> bc = info.getEffectList("e1"),
                ec = info.getEffectList("e2");

        // The barrier takes the spell key, so it is tied to this spell's entry in the calculator.
        SpellBarrier ae = new SpellBarrier(getKey(), calculator, bc, ec);
        getActionItemList().add(ae);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }
}
