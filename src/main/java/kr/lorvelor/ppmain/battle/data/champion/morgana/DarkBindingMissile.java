/*
 * Sets up a single magic damage effect from effect lists e1 and a1, followed by the spell itself.
 * A click charges the mana cost for the item's current level and then starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.morgana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.MagicDamageEffect;
import app.spell.SpellAction;

/**
 * 암흑 속박
 */
public class DarkBindingMissile extends SpellAction
{
    private ChampionSpellItem spellItem;

    public DarkBindingMissile(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        ArrayList<Double> magicalDamage = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");
        // The three-argument form is used here, with e1 as the damage list and a1 as the added
        // damage list.
        MagicDamageEffect singleDamageSpell = new MagicDamageEffect(calculator, magicalDamage, addDamage);
        // The damage effect goes in before the spell, so it stays ahead of onClick in the action
        // list.
        this.getActionItemList().add(singleDamageSpell);
        this.getActionItemList().add(this);
    }

    @Override
    public void onClick()
    {
        ChampionStatsCalculator calculator = this.getCalculator();
        SpellInfo spellInfo = this.spellItem.getChampionSpellInfo();
        // The cost comes from the spell data at the item's level when clicked, not at
        // construction.
        calculator.minusMp(spellInfo.getCost(this.spellItem.getLevel()));

        this.spellItem.startTimer();
    }
}
