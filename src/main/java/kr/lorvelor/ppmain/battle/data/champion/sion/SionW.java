/*
 * Sion's W spell: builds one percent-of-health magic-damage effect tagged with the spell key from
 * three effect lists, then adds itself last. Clicking charges the level's mana cost and starts the
 * spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.sion;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PercentHpMagicDamageEffect;

import app.champion.SpellInfo;

public class SionW extends SpellAction {
    private ChampionSpellItem cs;

    public SionW(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();
        setKey(info.getKey());

        ArrayList<Double>
                ee2 = info.getEffectList("e2"),
                ea1 = info.getEffectList("a1"),
                ee4 = info.getEffectList("e4");

        // Lists "e2", "a1" and "e4" are passed in that order together with the true flag.
        // Reordering them would change what PercentHpMagicDamageEffect reads from each.
        PercentHpMagicDamageEffect ae = new PercentHpMagicDamageEffect(getKey(), calculator, ee2, ea1, ee4, true);
        getActionItemList().add(ae);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }
}
