/*
 * Builds a spell whose only sub-effect is an InvincibilityEffect fed the "e1" duration list.
 * Clicking spends the spell item's mana cost for its current level and starts its timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.kayle;

import java.util.ArrayList;

import app.champion.SpellInfo;
import app.spell.InvincibilityEffect;
import app.spell.SpellAction;
import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

public class JudicatorIntervention extends SpellAction {
    private ChampionSpellItem spellItem;

    public JudicatorIntervention(BattleActivity activity, ChampionStatsCalculator calculator,  ChampionSpellItem item) {
        spellItem = item;
        setCalculator(calculator);
        SpellInfo info = item.getChampionSpellInfo();
        setKey(info.getKey());

        // 무적 지속시간
        ArrayList<Double> invincibilityDuriation = info.getEffectList("e1");
        // getKey() returns the spell key only because setKey ran above; the effect also receives
        // the spell item.
        InvincibilityEffect invincibilityEffect = new InvincibilityEffect(getKey(), calculator, spellItem, invincibilityDuriation);
        getActionItemList().add(invincibilityEffect);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // The cost comes from SpellInfo at the item's current level, and mana is deducted before
        // the timer starts.
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }
}
