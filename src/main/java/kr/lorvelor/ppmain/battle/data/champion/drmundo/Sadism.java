/*
 * Builds a drmundo spell that pairs a heal-over-time effect with a percent move speed effect, both
 * timed by the same "f1" duration list. The constructor registers these two effects and then this
 * object. A click only starts the spell item's timer and pays no cost.
 */
package kr.lorvelor.ppmain.battle.data.champion.drmundo;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.HealOverTimeEffect;
import app.spell.PercentMoveSpeedEffect;
import app.spell.SpellAction;

public class Sadism extends SpellAction {

    private ChampionSpellItem spellItem;

    public Sadism(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        ArrayList<Double> baseHealList = spellInfo.getEffectList("e2");
        ArrayList<Double> durationList = spellInfo.getEffectList("f1");
        HealOverTimeEffect healOverTimeEffect = new HealOverTimeEffect(calculator, durationList, baseHealList);
        getActionItemList().add(healOverTimeEffect);

        ArrayList<Double> moveSpeedRatioList = spellInfo.getEffectList("e3");
        // The move speed effect is keyed directly by the spell info's key, since no key is set on
        // this object.
        PercentMoveSpeedEffect moveSpeedEffect = new PercentMoveSpeedEffect(spellInfo.getKey(), calculator, durationList, moveSpeedRatioList);
        getActionItemList().add(moveSpeedEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        spellItem.startTimer();
    }
}
