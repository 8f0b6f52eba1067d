/*
 * Deals a fixed magic damage, the item's value, each time the owner receives a basic attack; the
 * received amount is not used.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class item_3076 extends SpellAction {
    public item_3076(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        setCalculator( calculator );

        // Read once into a float at construction, so later changes to the item info do not reach
        // this value.
        setValue( gameItem.getItemInfo().getInherentPercentMagicDamageAfterDamage() );

        getActionItemList().add(this);
    }

    @Override
    public void receiveBasicAttackNotify(float amount) {
        getCalculator().applyMagicDamage( getValue() );
    }
}
