/*
 * Sets up a damage spell. It registers a magic damage effect from the "e1" and "a1" lists, then
 * itself. A click charges the current level's mana cost, reports the cast to the calculator by
 * key, and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.annie;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class Incinerate extends SpellAction {
    private ChampionSpellItem spellItem;

    public Incinerate(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spell = spellItem.getChampionSpellInfo();

        ArrayList<Double> duriationList = spell.getEffectList("e1");
        ArrayList<Double> damageList = spell.getEffectList("a1");
        // The extra true argument selects a MagicDamageEffect form that the other spells in this
        // package do not use.
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, duriationList, damageList, true);
        getActionItemList().add(magicDamageAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());
        spellItem.startTimer();
    }

}
