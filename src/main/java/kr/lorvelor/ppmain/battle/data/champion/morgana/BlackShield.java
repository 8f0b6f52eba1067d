/*
 * Builds the shield spell's action list from the spell data and, on click, charges the mana cost
 * and starts the item's timer. The constructor adds a DefenseShield first and the spell itself
 * last, so the shield entry sits ahead of this spell's own onClick in the list.
 */
package kr.lorvelor.ppmain.battle.data.champion.morgana;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.champion.SpellInfo;
import app.spell.DefenseShield;
import app.spell.SpellAction;

/**
 * 검정 방패
 */
public class BlackShield extends SpellAction
{
    private ChampionSpellItem spellItem;

    public BlackShield(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem)
    {
        this.spellItem = spellItem;
        this.setCalculator(calculator);
        SpellInfo spellInfo = spellItem.getChampionSpellInfo();
        this.setKey(spellInfo.getKey());

        // Position decides meaning: e2 fills the physical slot of the shield, e1 the magical slot,
        // and a1 the added damage.
        ArrayList<Double> physicalDefense = spellInfo.getEffectList("e2");
        ArrayList<Double> magicalDefense = spellInfo.getEffectList("e1");
        ArrayList<Double> addDamage = spellInfo.getEffectList("a1");

        // The key is set before this point because the shield takes it in its constructor.
        DefenseShield defenseShield = new DefenseShield(this.getKey(), calculator, physicalDefense, magicalDefense, addDamage);
        this.getActionItemList().add(defenseShield);
        this.getActionItemList().add(this);
    }

    @Override
    public void onClick()
    {
        ChampionStatsCalculator calculator = this.getCalculator();
        SpellInfo spellInfo = this.spellItem.getChampionSpellInfo();
        // The cost is looked up at the item's current level at click time, so a level change
        // before a click changes what is charged.
        calculator.minusMp(spellInfo.getCost(this.spellItem.getLevel()));

        this.spellItem.startTimer();
    }
}
