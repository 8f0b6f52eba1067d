/*
 * Builds a spell whose effect is magic damage, with a base amount from the e1 table and an added
 * portion from the a1 table. Clicking pays the mana cost for the item's current level and starts
 * the item's cooldown timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.tristana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.MagicDamageEffect;

import app.champion.SpellInfo;

public class TristanaR extends SpellAction {
    private ChampionSpellItem spellItem;

    public TristanaR(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        this.setKey(spellInfo.getKey());
        ArrayList<Double> damage = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");
        // The damage action takes both tables from spell info. This spell keeps no per-level
        // values of its own.
        MagicDamageEffect magicDamageAction = new MagicDamageEffect(calculator, damage, addDamage);
        this.getActionItemList().add(magicDamageAction);

        this.getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        this.getCalculator().minusMp(this.spellItem.getChampionSpellInfo().getCost(this.spellItem.getLevel()));
        // The timer the item returns is not kept, because nothing in this class needs to stop it
        // later.
        this.spellItem.startTimer();
    }
}
