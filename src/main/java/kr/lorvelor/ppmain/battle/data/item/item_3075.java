/*
 * Each received basic attack deals magic damage equal to a base value plus a per-armor bonus. The
 * bonus counts only armor above the champion's own armor.
 */
package kr.lorvelor.ppmain.battle.data.item;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.item.GameItem;

import app.spell.SpellAction;

public class item_3075 extends SpellAction {
    private float addValue;

    public item_3075(BattleActivity activity, ChampionStatsCalculator calculator, GameItem gameItem) {
        setCalculator( calculator );

        setValue( gameItem.getItemInfo().getInherentPercentMagicDamageAfterDamage() /*% 만큼 마법 피해*/ );
        setAddValue( gameItem.getItemInfo().getInherentPercentMagicDamageAfterAddArmor() /*방어력 1당*/ );

        getActionItemList().add(this);
    }

    public float getAddValue() {
        return this.addValue;
    }

    @Override
    public void receiveBasicAttackNotify(float amount) {
        // Bonus armor only: the total armor minus the champion's own armor.
        float additionalArmor = getCalculator().getArmor() - getCalculator().getChampionArmor();

        // Example: a base of 10, armor of 150, champion armor of 100 and addValue of 0.1 give 10 +
        // 50 * 0.1 = 15.
        float magicDamage = getValue() + additionalArmor * getAddValue();

        getCalculator().applyMagicDamage( magicDamage );
    }

    public void setAddValue(float addValue) {
        this.addValue = addValue;
    }
}
