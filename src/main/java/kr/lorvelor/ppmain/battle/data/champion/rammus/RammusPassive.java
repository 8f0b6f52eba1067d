/*
 * Passive that grants physical damage equal to a quarter of the calculator's current armor. It is
 * applied at battle start, applied again with the current armor when stats change, and removed at
 * battle stop.
 */
package kr.lorvelor.ppmain.battle.data.champion.rammus;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class RammusPassive extends SpellAction {
    public RammusPassive(ChampionStatsCalculator calculator) {
        this(null, calculator, null);
    }

    public RammusPassive(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        setKey(RammusPassive.class.getSimpleName());
        setCalculator(calculator);

        // The ratio applied to armor; for example, 120 armor gives 120 × 0.25 = 30 physical
        // damage.
        setValue(0.25f);

        getActionItemList().add(this);
    }

    @Override
    public void battleStartNotify() {
        getCalculator().applyEffectPhysicalDamage(getKey(), getCalculator().getArmor() * getValue());
    }

    @Override
    public void battleStopNotify() {
        getCalculator().terminateEffectPhysicalDamage(getKey());
    }

    @Override
    public void refreshChangedStatNotify() {
        getCalculator().applyEffectPhysicalDamage(getKey(), getCalculator().getArmor() * getValue());
    }
}
