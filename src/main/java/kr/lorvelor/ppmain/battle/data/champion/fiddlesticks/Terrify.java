/*
 * Casts a stun effect whose length comes from the spell's "e2" list; the stun is registered before
 * this action. A click spends mana for the current level, reports this spell key to the calculator
 * as used, and starts the spell item's timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.fiddlesticks;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.SturnEffect;

import app.champion.SpellInfo;

public class Terrify extends SpellAction {
    private ChampionSpellItem spellItem;

    public Terrify(final BattleActivity activity,
                   final ChampionStatsCalculator calculator,
                   final ChampionSpellItem spellItem) {

        this.spellItem = spellItem;

        setCalculator(calculator);

        final SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());

        final ArrayList<Double> duriationList = championSpellInfo.getEffectList("e2");

        final SturnEffect sturnEffect = new SturnEffect(calculator, duriationList);
        getActionItemList().add(sturnEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        // Reporting the key lets other actions' refreshUsedSpell handlers react to this cast.
        getCalculator().refreshUsedSpell(getKey());

        spellItem.startTimer();
    }
}
