/*
 * Builds an evelynn spell around a SpellBlockReductionSpell that takes reduction amounts from
 * "e10" and durations from "e9" under the spell info's key. A click deducts the mana cost for the
 * current level and starts the spell item's timer, keeping the returned CooldownTimer in a field.
 */
package kr.lorvelor.ppmain.battle.data.champion.evelynn;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.SpellAction;
import app.spell.SpellBlockReductionSpell;

public class EvelynnW extends SpellAction {

    private float reduceCooldownTime;
    private CooldownTimer cooldownTimer;
    private ChampionSpellItem spellItem;

    public EvelynnW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        ArrayList<Double> baseReductionList = spellInfo.getEffectList("e10");
        ArrayList<Double> durationList = spellInfo.getEffectList("e9");
        // The argument order here is reduction list, then duration list. PercentMoveSpeedEffect
        // takes the duration list first.
        SpellBlockReductionSpell reductionSpell = new SpellBlockReductionSpell(spellInfo.getKey(), calculator, baseReductionList, durationList);
        getActionItemList().add(reductionSpell);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        cooldownTimer = spellItem.startTimer();
    }

}
