/*
 * Wires a castable spell whose critical physical damage comes from the spell data's e1, a1 and f1
 * effect lists, and whose cooldown gets shorter as basic attacks land. The constructor registers
 * the damage item and then this action. onClick pays mana and starts the cooldown timer, and
 * damageBasicAttackNotify later trims that same timer.
 */
package kr.lorvelor.ppmain.battle.data.champion.masteryi;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.CriticalPhysicalSpell;
import app.spell.SpellAction;

import app.champion.SpellInfo;

public class AlphaStrike extends SpellAction {
    private ChampionSpellItem spellItem;

    /**
     * Null until the first cast; it is kept so later attack notifications can reach the running
     * cooldown.
     */
    private CooldownTimer cooldownTimer;

    public AlphaStrike(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey(spellInfo.getKey());

        ArrayList<Double> percentMinPhysicalDamageList = spellInfo.getEffectList("e1");
        ArrayList<Double> percentExtraMinPhysicalDamageList = spellInfo.getEffectList("a1");
        ArrayList<Double> criticalRateList = spellInfo.getEffectList("f1");

        CriticalPhysicalSpell criticalPhysicalSpell = new CriticalPhysicalSpell(calculator, percentMinPhysicalDamageList, percentExtraMinPhysicalDamageList, criticalRateList);
        getActionItemList().add(criticalPhysicalSpell);
        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        getCalculator().refreshUsedSpell(getKey());
        cooldownTimer = spellItem.startTimer();
    }

    @Override
    public void damageBasicAttackNotify(boolean miss) {
        // Only a cooldown that is still running is trimmed, by 1.0 per notification, and the miss
        // flag is not consulted.
        if(cooldownTimer != null && cooldownTimer.isCooldown()) {
            cooldownTimer.reduceCooldown(1.0f);
        }
    }
}
