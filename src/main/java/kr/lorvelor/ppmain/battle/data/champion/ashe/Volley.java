/*
 * Builds the volley spell as one physical damage effect, with base values from e2 and ratios from
 * a1, followed by the spell itself in its action list. A click spends the level's mana cost and
 * starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.ashe;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PhysicalDamageSpell;

import app.champion.SpellInfo;

public class Volley extends SpellAction {
    private ChampionSpellItem spellItem;

    public Volley(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        ArrayList<Double> damageList = championSpellInfo.getEffectList("e2");
        ArrayList<Double> ratioList = championSpellInfo.getEffectList("a1");
        PhysicalDamageSpell physicalDamageAction = new PhysicalDamageSpell(calculator, damageList, ratioList);
        getActionItemList().add(physicalDamageAction);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The click deals no damage directly; the registered PhysicalDamageSpell carries it.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
