/*
 * Sets up a timed shield. It registers three effects that share one duration list read from "e3":
 * an EffectSpellBlock and an ArmorBuffSpell, both scaled by the "e1" values, and an
 * OnHitMagicDamageSpell scaled by "e2" and "a1". A click charges the current level's mana cost,
 * reports the cast by key, and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.annie;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.ArmorBuffSpell;
import app.spell.EffectSpellBlock;
import app.spell.OnHitMagicDamageSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class MoltenShield extends SpellAction {
    private ChampionSpellItem spellItem;
    private ArrayList<Double> duriationList;

    public MoltenShield(BattleActivity battle, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spell = spellItem.getChampionSpellInfo();

        // The key must be set first, because the spell-block and armor effects are built with
        // getKey().
        setKey(spell.getKey());
        // This list instance is passed to all three effects, so they share the same durations.
        this.duriationList = spell.getEffectList("e3");
        ArrayList<Double> effectList = spell.getEffectList("e1");
        EffectSpellBlock effectSpellBlock = new EffectSpellBlock(getKey(), calculator, duriationList, effectList);
        getActionItemList().add(effectSpellBlock);

        ArmorBuffSpell armorBuff = new ArmorBuffSpell(getKey(), calculator, duriationList, effectList);
        getActionItemList().add(armorBuff);

        // The on-hit damage uses its own value lists but the shared shield durations.
        ArrayList<Double> blockList = spell.getEffectList("e2");
        ArrayList<Double> dungeonList = spell.getEffectList("a1");
        OnHitMagicDamageSpell onHitMagicDamage = new OnHitMagicDamageSpell(calculator, duriationList, blockList, dungeonList);
        getActionItemList().add(onHitMagicDamage);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());
        spellItem.startTimer();
    }
}
