/*
 * Builds a spell that applies a physical-damage debuff under this spell's key, built from the e4
 * table (attack-speed decrease) with its duration from the e1 table. Clicking only starts the
 * item's cooldown timer, with no mana cost or gain.
 */
package kr.lorvelor.ppmain.battle.data.champion.tryndamere;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PhysicalDamageDebuffSpell;

import app.champion.SpellInfo;

public class TryndamereW extends SpellAction {
    private ChampionSpellItem spellItem;

    public TryndamereW(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem item) {
        this.spellItem = item;
        this.setCalculator(calculator);
        SpellInfo spellInfo = item.getChampionSpellInfo();

        this.setKey(spellInfo.getKey());
        ArrayList<Double> decreaseAttackSpeed = spellInfo.getEffectList("e4");
        ArrayList<Double> duriation = spellInfo.getEffectList("e1");
        // Tagged with this spell's key, and its amount and duration come from the e4 and e1
        // tables.
        PhysicalDamageDebuffSpell damageAction = new PhysicalDamageDebuffSpell(this.getKey(), calculator, decreaseAttackSpeed, duriation);
        this.getActionItemList().add(damageAction);

        this.getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        // No mana is paid here, unlike the Tristana spells.
        this.spellItem.startTimer();
    }
}
