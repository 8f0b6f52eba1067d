/*
 * Passive that gives a physical damage bonus equal to missing HP divided by damagePerHp, which is
 * fixed at 14. The calculator applies the bonus under the passive's key when a battle starts and
 * removes it when the battle stops. It is removed and applied again whenever stats change.
 */
package kr.lorvelor.ppmain.battle.data.champion.pyke;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.champion.vladimir.VladimirPassive;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

public class PykePassive extends SpellAction {
    private float damagePerHp;
    public float getDamagePerHp() {
        return damagePerHp;
    }

    public void setDamagePerHp(float damagePerHp) {
        this.damagePerHp = damagePerHp;
    }

    public PykePassive(ChampionStatsCalculator calculator) {
        // The three-argument constructor never uses the activity or the spell item, so the nulls
        // passed here are never dereferenced.
        this(null, calculator, null);
    }

    public PykePassive(BattleActivity battleActivity, ChampionStatsCalculator calculator, ChampionSpellItem championSpellItem) {
        setKey(VladimirPassive.class.getSimpleName());
        setCalculator(calculator);

        setDamagePerHp(14.f);

        getActionItemList().add(this);
    }

    private void applyEffectPassive() {
        // For example, a calculated max HP of 1000 and a current HP of 720 leave 280 missing,
        // giving a bonus of 280 / 14 = 20; at full HP the bonus is 0.
        float missingHp = getCalculator().getCalcMaxHp() - getCalculator().getChampionHp();
        getCalculator().applyEffectPhysicalDamage(getKey(), missingHp / getDamagePerHp());
    }

    private void terminateEffectPassive() {
        getCalculator().terminateEffectPhysicalDamage(getKey());
    }

    @Override
    public void battleStartNotify() {
        terminateEffectPassive();
        applyEffectPassive();
    }

    @Override
    public void battleStopNotify() {
        terminateEffectPassive();
    }

    @Override
    public void refreshChangedStatNotify() {
        terminateEffectPassive();
        applyEffectPassive();
    }
}
