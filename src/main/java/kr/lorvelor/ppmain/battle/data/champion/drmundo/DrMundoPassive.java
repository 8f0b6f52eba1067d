/*
 * Registers a fixed value of 0.4 under the class's simple name as percent-max-HP regeneration when
 * a battle starts, reapplies it whenever stats change, and removes it by the same key when the
 * battle stops.
 */
package kr.lorvelor.ppmain.battle.data.champion.drmundo;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class DrMundoPassive extends SpellAction {

    /**
     * Delegates to the three-argument constructor with a null activity and spell item, which that
     * constructor never reads, so only the calculator matters.
     */
    public DrMundoPassive(ChampionStatsCalculator calculator) {
        this(null, calculator, null);
    }

    @Override
    public void battleStartNotify() {
        getCalculator().applyPercentMaxHpRegen(getKey(), getValue());
    }

    @Override
    public void battleStopNotify() {
        getCalculator().terminatePercentMaxHpRegen(getKey());
    }

    @Override
    public void refreshChangedStatNotify() {
        getCalculator().applyPercentMaxHpRegen(getKey(), getValue());
    }

    public DrMundoPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        setKey(DrMundoPassive.class.getSimpleName());
        setCalculator(calculator);
        setValue((float)0.4);

        getActionItemList().add(this);
    }
}
