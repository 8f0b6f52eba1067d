/*
 * Sets up a two-part spell. It registers a direct magic damage effect from the "e1" and "a1"
 * lists, then a DotDamageAction built from the "e6", "e4" and "a2" lists, then itself. A click
 * charges the current level's mana cost, reports the cast by key, and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.annie;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.DotDamageAction;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class InfernalGuardian extends SpellAction {
    private ChampionSpellItem spellItem;

    public InfernalGuardian(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spell = spellItem.getChampionSpellInfo();

        ArrayList<Double> duriationList = spell.getEffectList("e1");
        ArrayList<Double> damageList = spell.getEffectList("a1");
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, duriationList, damageList);
        getActionItemList().add(magicDamageAction);

        ArrayList<Double> tickList = spell.getEffectList("e6");
        ArrayList<Double> saltList = spell.getEffectList("e4");
        ArrayList<Double> dungeonList = spell.getEffectList("a2");
        // The DotDamageAction also receives the spell item and two flags, false and true; they are
        // passed as given.
        DotDamageAction dotAction = new DotDamageAction(calculator, spellItem, tickList, saltList, dungeonList, false, true);
        getActionItemList().add(dotAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());
        spellItem.startTimer();
    }
}
