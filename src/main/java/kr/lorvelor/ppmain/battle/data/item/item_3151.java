/*
 * Each skill hit starts the item's effect. refreshDuriation and duriationComplete each deal magic
 * damage from getDamage, which takes a share of the other champion's max HP.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class item_3151 extends SpellAction {
    private BattleActivity activity;
    private GameItem gameItem;

    public item_3151(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        this.activity = activity;
        this.gameItem = gameItem;

        setCalculator( calculator );

        setValue( gameItem.getItemInfo().getInherentPercentMaxHPMagicDamage() );
        setDuriation( gameItem.getItemInfo().getFirstValue() );

        setKey( String.valueOf( gameItem.getItemInfo().getId() ) );

        getActionItemList().add( this );
    }

    private float getDamage() {
        // Example: a value of 0.02 against 2000 max HP gives 40, doubled to 80 when the other
        // champion has an interrupt effect.
        float fDamage = getValue() * getCalculator().getOtherCalculator().getMaxHp();

        if (getCalculator().getOtherCalculator().isInterruptEffect()) {
            fDamage *= 2.0f;
        }

        return fDamage;
    }

    @Override
    public void damageSkillAttackNotify(String spellKey) {
        // spellKey is not read, so a hit from any skill starts the effect.
        gameItem.startEffect( activity.getTimerPool() );
    }

    @Override
    public void refreshDuriation() {
        float fDamage = getDamage();

        getCalculator().applyMagicDamage( fDamage );
    }

    @Override
    public void duriationComplete() {
        float fDamage = getDamage();

        // Damage is computed again at completion, so changes to max HP or to the interrupt state
        // since the last refresh are reflected.
        getCalculator().applyMagicDamage( fDamage );
    }
}
