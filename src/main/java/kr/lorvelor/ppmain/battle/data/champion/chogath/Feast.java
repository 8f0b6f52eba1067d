/*
 * Gives the feast spell a fixed magic damage effect and a per-level max HP bonus held only for the
 * length of a battle. refreshSpellLevel loads damage, ratio and HP from the e2, a1 and e3 tables.
 * battleStartNotify applies the HP bonus under this spell's key, and battleStopNotify ends the
 * bonus kept under that same key.
 */
package kr.lorvelor.ppmain.battle.data.champion.chogath;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;
import app.spell.FixedMagicDamage;

import app.champion.SpellInfo;

public class Feast extends SpellAction {
    private float ratio;
    private float damage;
    private float addHp;

    private ChampionSpellItem spellItem;
    private ArrayList<Double> damageList;
    private ArrayList<Double> ratioList;
    private ArrayList<Double> hpList;

    public Feast(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo championSpellInfo = spellItem.getChampionSpellInfo();
        // The key must be set here because battle start and stop both use it to pair the HP bonus
        // with its removal.
        setKey(championSpellInfo.getKey());
        damageList = championSpellInfo.getEffectList("e2");
        ratioList = championSpellInfo.getEffectList("a1");
        hpList = championSpellInfo.getEffectList("e3");
        FixedMagicDamage fixedMagicDamageAction = new FixedMagicDamage(calculator, damageList, ratioList);
        getActionItemList().add(fixedMagicDamageAction);
        getActionItemList().add(this);
    }

    @Override
    public void battleStartNotify() {
        // addHp is read only here, so a level change during a battle takes effect at the next
        // battle start. At level 0 the bonus applied is 0.
        getCalculator().applyEffectHpIncrease(getKey(), getAddHp());
    }

    @Override
    public void battleStopNotify() {
        getCalculator().terminateEffectHpIncrease(getKey());
    }

    public float getAddHp() {
        return addHp;
    }

    public float getDamage() {
        return damage;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onClick() {
        getCalculator().minusMp(spellItem.getChampionSpellInfo().getCost(spellItem.getLevel()));
        spellItem.startTimer();
    }

    @Override
    public void refreshSpellLevel(int level) {
        if (level > 0) {
            setDamage(getValue(damageList, level));
            setRatio(getValue(ratioList, level));
            setAddHp(getValue(hpList, level));
        } else {
            setDamage(0);
            setRatio(0);
            setAddHp(0);
        }
    }

    public void setAddHp(float addHp) {
        this.addHp = addHp;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
