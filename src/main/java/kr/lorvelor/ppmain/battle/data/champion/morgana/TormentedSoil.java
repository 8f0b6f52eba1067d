/*
 * Wraps one HP-ratio damage action built from four effect lists and a fixed duration, followed by
 * the spell itself. The key comes from the spell data and is passed on to that action. A click
 * charges the mana cost for the item's current level and starts the item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.morgana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.HpRatioDamageSpell;
import app.spell.SpellAction;

public class TormentedSoil extends SpellAction
{
    private ChampionSpellItem spellItem;

    public TormentedSoil(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.setCalculator(calculator);
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        // 지속시간 5
        ArrayList<Double> duration = new ArrayList<>();
        // The duration is a fixed one-element list holding 5, not a value read from the spell
        // data.
        duration.add(5D);
        ArrayList<Double> magicalDefense = spellInfo.getEffectList("e5");
        ArrayList<Double> addDamage1 = spellInfo.getEffectList("a1");
        ArrayList<Double> physicalDefense = spellInfo.getEffectList("e6");
        ArrayList<Double> addDamage2 = spellInfo.getEffectList("a2");
        // Only argument position decides meaning here: e5 pairs with a1, e6 pairs with a2, and the
        // duration comes last.
        HpRatioDamageSpell hpRatioDamageSpell = new HpRatioDamageSpell(this.getKey(), calculator, magicalDefense, addDamage1, physicalDefense, addDamage2, duration);
        this.getActionItemList().add(hpRatioDamageSpell);

        this.getActionItemList().add(this);
    }

    @Override
    public void onClick()
    {
        ChampionStatsCalculator calculator = this.getCalculator();
        SpellInfo spellInfo = this.spellItem.getChampionSpellInfo();
        // The cost is read at the item's level when clicked.
        calculator.minusMp(spellInfo.getCost(this.spellItem.getLevel()));

        this.spellItem.startTimer();
    }
}
