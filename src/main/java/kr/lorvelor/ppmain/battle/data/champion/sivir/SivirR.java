/*
 * Sivir's R spell: builds a timed move-speed spell and a percent attack-speed action, both tagged
 * with the spell key, then adds itself last. refreshSpellLevel turns the attack-speed action on
 * once the spell has a level and off at level 0. BasicAttackAction also stops that action when
 * Sivir's W effect runs out.
 */
package kr.lorvelor.ppmain.battle.data.champion.sivir;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.PercentAttackSpeedAction;
import app.spell.TimedMoveSpeedSpell;

import app.champion.SpellInfo;

public class SivirR extends SpellAction {
    private ChampionSpellItem cs;
    /**
     * Kept in a field, unlike the other effects, so that refreshSpellLevel can register this same
     * instance with the calculator.
     */
    private PercentAttackSpeedAction percentAttackSpeedWhenActiveSpellAction;
    public SivirR(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem cs) {
        this.cs = cs;
        setCalculator(calculator);
        SpellInfo info = cs.getChampionSpellInfo();
        setKey(info.getKey());

        {
            ArrayList<Double>
                    bc = info.getEffectList("e3"),
                    ec = info.getEffectList("e4"),
                    el = info.getEffectList("e5"),
                    ea = info.getEffectList("e2");

            // The arguments are passed in the order "e3", "e5", "e4", "e2", not in the order they
            // are declared above.
            TimedMoveSpeedSpell ae = new TimedMoveSpeedSpell(getKey(),calculator, bc, el, ec, ea);
            getActionItemList().add(ae);
        }
        {
            ArrayList<Double>
                    ec = info.getEffectList("e1");
            percentAttackSpeedWhenActiveSpellAction = new PercentAttackSpeedAction(getKey(),calculator, ec);
            getActionItemList().add(percentAttackSpeedWhenActiveSpellAction);
        }
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(cs.getChampionSpellInfo().getCost(cs.getLevel()));
        cs.startTimer();
    }

    @Override
    public void refreshSpellLevel(int level) {
        // Any level above 0 applies the action under the spell key, and level 0 or below
        // terminates it. It shares the key with the move-speed spell built above.
        if(level>0)
            getCalculator().applyActionItem(getKey(),percentAttackSpeedWhenActiveSpellAction);
        else
            getCalculator().terminateActionItem(getKey());
    }


}
