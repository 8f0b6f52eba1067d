/*
 * Sets up a single-cast spell. It registers a magic damage effect from the "e1" and "a1" lists,
 * then a SturnPossibleSpellEffect that also receives the spell item, then itself. A click charges
 * the current level's mana cost and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.amumu;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.SpellAction;
import app.spell.SturnPossibleSpellEffect;

import app.champion.SpellInfo;

public class CurseoftheSadMummy extends SpellAction {
    private ChampionSpellItem spellItem;

    public CurseoftheSadMummy(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;

        setCalculator(calculator);

        SpellInfo spell = spellItem.getChampionSpellInfo();
        ArrayList<Double> duriationList = spell.getEffectList("e1");
        ArrayList<Double> damageList = spell.getEffectList("a1");
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, duriationList, damageList);
        getActionItemList().add(magicDamageAction);

        // The duration list has one entry, 2.0, that does not come from the spell data.
        ArrayList<Double> duriationList2 = new ArrayList<Double>();
        duriationList2.add(2.0);
        SturnPossibleSpellEffect sturnPossibleAction = new SturnPossibleSpellEffect(calculator, spellItem, duriationList2);
        getActionItemList().add(sturnPossibleAction);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
