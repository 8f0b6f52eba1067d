/*
 * Registers a passive that, while a battle runs, multiplies the owner's critical chance and adds a
 * critical damage reduction in the stats calculator. Both effects are applied under one key at
 * battle start and re-applied with the same values whenever stats change. They are removed by that
 * key at battle stop, so the key must stay identical across all three calls.
 */
package kr.lorvelor.ppmain.battle.data.champion.yasuo;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class YasuoPassive extends SpellAction {
    private float percentCritDamageReduce;

    /**
     * Delegates with a null activity and a null spell item; the main constructor reads neither of
     * them.
     */
    public YasuoPassive(ChampionStatsCalculator calculator) {
        this( null, calculator, null );
    }

    public YasuoPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        setKey( YasuoPassive.class.getSimpleName() );
        setCalculator( calculator );

        setValue( 2.5f ); //치명타 발동 2.5배

        setPercentCritDamageReduce( 0.1f ); //치명타 발동 시 방어되지 않는 피해 10% 감소

        getActionItemList().add( this );
    }

    @Override
    public void battleStartNotify() {
        getCalculator().applyMultiplyCriticalChance( getKey(), getValue() );

        getCalculator().applyCriticalDamageReduce(getKey(), getPercentCritDamageReduce() );
    }

    @Override
    public void battleStopNotify() {
        // Termination goes by key only, so the values passed at start are not needed here.
        getCalculator().terminateMultiplyCriticalChance( getKey() );

        getCalculator().terminateCriticalDamageReduce( getKey() );
    }

    public float getPercentCritDamageReduce() {
        return this.percentCritDamageReduce;
    }

    @Override
    public void refreshChangedStatNotify() {
        getCalculator().applyMultiplyCriticalChance( getKey(), getValue() );

        getCalculator().applyCriticalDamageReduce(getKey(), getPercentCritDamageReduce() );
    }

    public void setPercentCritDamageReduce(float percentCritDamageReduce) {
        this.percentCritDamageReduce = percentCritDamageReduce;
    }
}
