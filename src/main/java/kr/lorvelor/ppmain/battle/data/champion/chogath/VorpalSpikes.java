/*
 * Makes a toggle that, while on, adds a flat bonus to the champion's magic damage under this
 * spell's key. The bonus is fixed at switch-on from the level's damage plus current magic damage
 * times the level's ratio. It is removed on the next click or when the battle stops.
 */
package kr.lorvelor.ppmain.battle.data.champion.chogath;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class VorpalSpikes extends SpellAction {
    private float ratio;
    private float damage;

    private ChampionSpellItem spellItem;
    private ArrayList<Double> ratioList;
    private ArrayList<Double> damageList;

    public VorpalSpikes(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        setKey(championSpellInfo.getKey());
        damageList = championSpellInfo.getEffectList("e1");
        ratioList = championSpellInfo.getEffectList("a1");
        getActionItemList().add(this);
    }

    @Override
    public void activeStop() {
        spellItem.setActive(false);
        getCalculator().terminateEffectAddMagicDamage(getKey());
    }

    @Override
    public void battleStopNotify() {
        activeStop();
    }

    public float getDamage() {
        return damage;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onClick() {
        if (!spellItem.isActive()) {
            spellItem.setActive(true);
            // For example, damage 20, ratio 0.3 and magic damage 100 give a bonus of 50. Later
            // changes in level or magic damage leave the applied bonus unchanged until the toggle
            // is switched off and on.
            float total = getDamage() + getCalculator().getMagicDamage() * getRatio();
            getCalculator().applyEffectAddMagicDamage(getKey(), total);
        } else {
            activeStop();
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDamage(getValue(damageList, level));
            setRatio(getValue(ratioList, level));
        } else {
            setDamage(0);
            setRatio(0);
        }
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
