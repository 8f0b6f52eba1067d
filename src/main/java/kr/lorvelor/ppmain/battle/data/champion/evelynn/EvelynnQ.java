/*
 * Wires an evelynn spell to a single MagicDamageEffect built from the "e5" base damage list and
 * the "a2" ratio list, followed by this object in the action list. Clicking deducts mana equal to
 * the spell info's cost at the item's current level, then starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.evelynn;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

public class EvelynnQ extends SpellAction {

    private ChampionSpellItem spellItem;

    public EvelynnQ(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        setKey(spellInfo.getKey());

        ArrayList<Double> baseMagicDamageList = spellInfo.getEffectList("e5");
        ArrayList<Double> hpApRatioList = spellInfo.getEffectList("a2");
        MagicDamageEffect magicDamageEffect = new MagicDamageEffect(calculator, baseMagicDamageList, hpApRatioList);
        getActionItemList().add(magicDamageEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // Mana is taken before the timer starts, and the cost lookup uses whatever level the spell
        // item holds at click time.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
