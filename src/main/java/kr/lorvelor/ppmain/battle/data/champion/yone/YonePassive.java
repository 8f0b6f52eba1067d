/*
 * Registers a passive that applies a critical chance multiplier and a critical damage reduction
 * while a battle runs. It uses the same values and the same start, stop and refresh flow as the
 * Yasuo passive.
 */
package kr.lorvelor.ppmain.battle.data.champion.yone;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.champion.yasuo.YasuoPassive;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class YonePassive extends SpellAction {
    private float percentCritDamageReduce;

    /**
     * Delegates with a null activity and a null spell item; the main constructor reads neither of
     * them.
     */
    public YonePassive(ChampionStatsCalculator calculator) {
        this( null, calculator, null );
    }

    public YonePassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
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
        // Both effects are removed by key alone, so this must be the same key used when they were
        // applied.
        getCalculator().terminateMultiplyCriticalChance( getKey() );

        getCalculator().terminateCriticalDamageReduce( getKey() );
    }

    public float getPercentCritDamageReduce() {
        return this.percentCritDamageReduce;
    }

    @Override
    public void refreshChangedStatNotify() {
        // Re-applies both effects with unchanged values after a stat change, passing the
        // calculator the same key as at battle start.
        getCalculator().applyMultiplyCriticalChance( getKey(), getValue() );

        getCalculator().applyCriticalDamageReduce(getKey(), getPercentCritDamageReduce() );
    }

    public void setPercentCritDamageReduce(float percentCritDamageReduce) {
        this.percentCritDamageReduce = percentCritDamageReduce;
    }

}
