/*
 * Damage spell whose hit is carried by a MagicDamageEffect, built in the constructor from the base
 * damage and ratio lists and added to the shared action list ahead of this action. onClick itself
 * only deducts the current level's mana cost and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.twistedfate;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class WildCards extends SpellAction {
    private ChampionSpellItem spellItem;

    public WildCards(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        ArrayList<Double> baseDamage = spellInfo.getEffectList("e1");
        ArrayList<Double> ratio = spellInfo.getEffectList("a1");
        // Only a magic ratio is passed here, with no attack damage ratio, plus a true flag.
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, baseDamage, ratio, true);
        getActionItemList().add(magicDamageAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        float cost = spellItem.getChampionSpellInfo().getCost(spellItem.getLevel());
        getCalculator().minusMp(cost);

        spellItem.startTimer();
    }
}
