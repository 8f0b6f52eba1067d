/*
 * Sivir's basic attack: on each click during a battle it works out physical damage and starts the
 * attack cooldown. While Sivir's W damage effect is active, it adds a bonus for a set number of
 * attacks. After that it ends the W effect and stops Sivir's R attack-speed action.
 */
package kr.lorvelor.ppmain.battle.data.champion.sivir;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.AddPhysicalDamageEffect;
import app.spell.PercentAttackSpeedAction;

public class BasicAttackAction extends SpellAction {
    private BattleActivity battleActivity;
    private ChampionSpellItem spellItem;
    /**
     * Counts attacks since the W effect was found active. It resets to 0 when the effect runs out
     * or is absent, so each new W starts counting from zero.
     */
    private int count;

    public BasicAttackAction(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.battleActivity = battleActivity;
        this.spellItem = spellItem;
        setCalculator(calculator);
        getActionItemList().add(this);
        count = 0;
    }

    @Override
    public void onClick() {
        // Clicks before the battle starts do nothing: no cooldown starts and no damage is applied.
        if (battleActivity.isStartBattle()) {
            float damage = getCalculator().getPhysicalDamage();
            SpellEffect si;
            if ((si = getCalculator().getActionItem(SivirW.class.getSimpleName())) != null) {
                AddPhysicalDamageEffect ae = (AddPhysicalDamageEffect) si;
                // Pre-increment means attacks 1 to getValue() get the bonus. Example: value 3,
                // ratio 0.5, base 100 gives 150 on hits 1 to 3. Hit 4 has count 4 > 3, so it deals
                // only 100 and ends W.
                if (++count <= ae.getValue()) {
                    damage += ae.getRatio() * damage;
                } else {
                    count = 0;
                    getCalculator().terminateActionItem(SivirW.class.getSimpleName());
                    if ((si = getCalculator().getActionItem(SivirR.class.getSimpleName())) != null) {
                        PercentAttackSpeedAction aa = (PercentAttackSpeedAction) si;
                        aa.stopAction();
                    }
                }
            } else {
                count = 0;
            }
            // The cooldown starts before damage is applied, and on every counted attack, boosted
            // or not.
            spellItem.startCooldown(battleActivity.getTimerPool());
            getCalculator().applyBasicAttackDamage(damage);
        }
    }
}
