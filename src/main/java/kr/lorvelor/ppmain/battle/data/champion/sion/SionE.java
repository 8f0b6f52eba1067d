/*
 * Sion's E spell: its constructor builds a magic-damage effect, a slow and a percent-armor effect
 * from the spell's effect lists, then adds the spell itself at the end of the action list. onClick
 * charges the mana cost for the current spell level and starts the spell timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.sion;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.MagicDamageEffect;
import app.spell.OtherChampionMoveSpeedReduceEffect;
import app.spell.EffectPercentArmor;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class SionE extends SpellAction {
    private ChampionSpellItem cs;

    public SionE(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();
        setKey(info.getKey());

        {
            // Damage values come from the "e1" and "a1" effect lists. They are passed straight
            // through to MagicDamageEffect, which decides how each list is used.
            ArrayList<Double> ele = info.getEffectList("e1"),
                    ea = info.getEffectList("a1");
            MagicDamageEffect ae = new MagicDamageEffect(calculator, ele, ea);
            getActionItemList().add(ae);
        }

        // the same duration list is shared by the slow and the armor effect
        ArrayList<Double> bc = new ArrayList<Double>();
        // The fixed 2.5 is the only entry, so the slow and armor durations do not come from the
        // spell info.
        bc.add(2.5d);

        {
            ArrayList<Double> ec = info.getEffectList("e2");
            // The slow is tagged with this spell's key. The key must be set first, so this call
            // depends on setKey having run above.
            OtherChampionMoveSpeedReduceEffect ae = new OtherChampionMoveSpeedReduceEffect(getKey(),
                    calculator, bc, ec);
            getActionItemList().add(ae);
        }

        {
            ArrayList<Double> ec = info.getEffectList("e5");
            EffectPercentArmor ae = new EffectPercentArmor(getKey(), calculator, bc, ec, false);
            getActionItemList().add(ae);
        }

        // The spell adds itself after its effects, so it sits last in the list and its own
        // callbacks follow the effects.
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }
}
