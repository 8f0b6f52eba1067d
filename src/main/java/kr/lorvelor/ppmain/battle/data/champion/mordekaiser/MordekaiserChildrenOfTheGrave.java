/*
 * Defines a spell whose only registered damage item is a MagicMaxHpSpell built from the e1 and a1
 * effect lists, with the spell item's timer started on each click.
 */
package kr.lorvelor.ppmain.battle.data.champion.mordekaiser;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicMaxHpSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class MordekaiserChildrenOfTheGrave extends SpellAction {
    private ChampionSpellItem spellItem;

    public MordekaiserChildrenOfTheGrave(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        ArrayList<Double> magicMaxHpList = spellInfo.getEffectList("e1");
        ArrayList<Double> magicMaxHpForLevelList = spellInfo.getEffectList("a1");
        MagicMaxHpSpell magicMaxHpSpell = new MagicMaxHpSpell(calculator, magicMaxHpList, magicMaxHpForLevelList);

        getActionItemList().add(magicMaxHpSpell);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // No mana or health is deducted and no used-spell report is made; starting the timer is
        // the whole cast.
        spellItem.startTimer();
    }


}
