/*
 * Turns on the calculator's double-attack flag on every third basic-attack notification and turns
 * it off on the next one, lighting the spell item while the flag is on.
 */
package kr.lorvelor.ppmain.battle.data.champion.masteryi;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class MasterYiPassive extends SpellAction {
    private ChampionSpellItem spellItem;

    private int passiveCnt;

    public MasterYiPassive(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setKey(spellItem.getChampionSpellInfo().getKey());
        setCalculator(calculator);
        getActionItemList().add(this);

        passiveCnt = 0;
    }

    @Override
    public void battleStopNotify() {
        // Only the item's highlight is cleared here; passiveCnt and the double-attack flag keep
        // their values.
        spellItem.setActive(false);
    }

    @Override
    public void damageBasicAttackNotify(boolean miss) {
        ++passiveCnt;

        // Trace from zero: notifications one and two only count. The third sets double attack. The
        // fourth pushes the count to 4, which resets it to 0 and clears the flag, so one cycle is
        // four notifications long.
        if(passiveCnt == 3) {
            getCalculator().setDoubleAttack(true);
            spellItem.setActive(true);
        }
        else if(passiveCnt > 3) {
            passiveCnt = 0;
            getCalculator().setDoubleAttack(false);
            spellItem.setActive(false);
        }
    }
}
