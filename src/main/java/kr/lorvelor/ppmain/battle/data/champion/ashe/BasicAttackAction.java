/*
 * Resolves a basic attack click during a battle by starting the attack cooldown, then applying
 * physical damage raised by Ashe's passive and by a full AsheQ stack.
 */
package kr.lorvelor.ppmain.battle.data.champion.ashe;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class BasicAttackAction extends SpellAction {
    private AshePassive ashePassive;
    private AsheQ asheQAction;
    private BattleActivity activity;
    private ChampionSpellItem spellItem;

    public BasicAttackAction(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        this.activity = activity;
        spellItem = championSpellItem;
        setCalculator(calculator);

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        if (activity.isStartBattle()) {
            // Both lookups are by simple class name and are cached after the first battle click,
            // so the calculator must already hold both items by then.
            if (asheQAction == null) {
                asheQAction = (AsheQ) getCalculator().getChampionActionItem(AsheQ.class.getSimpleName());
            }

            if (ashePassive == null) {
                ashePassive = (AshePassive) getCalculator().getChampionActionItem(AshePassive.class.getSimpleName());
            }

            spellItem.startCooldown(activity.getTimerPool());
            float addDamage = 0;

            // With physical damage 100 and a Q value of 0.5 at full stacks, the bonus is 50. With
            // the passive timer running the hit is 100 × 1.1 + 50 = 160, and otherwise 150, since
            // the bonus is not scaled.
            if (asheQAction.isMaxStack()) {
                addDamage = asheQAction.getValue() * getCalculator().getPhysicalDamage();
            }

            if (ashePassive.isCooldown()) {
                getCalculator().applyBasicAttackDamage(getCalculator().getPhysicalDamage() * (float) 1.1 + addDamage);
            } else {
                getCalculator().applyBasicAttackDamage(getCalculator().getPhysicalDamage() + addDamage);
            }
        }
    }
}
