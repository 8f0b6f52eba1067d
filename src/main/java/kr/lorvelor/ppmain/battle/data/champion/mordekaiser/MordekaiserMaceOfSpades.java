/*
 * Empowers the next three basic attacks after a health-paid cast with extra magic damage, and
 * scales the third by a multiplier. refreshSpellLevel copies the base damage, cost, physical and
 * magic ratios and multiplier for the level from the e3, e10, f1, f2 and e9 lists into fields.
 * onClick resets the hit counter, pays health and starts the cooldown timer.
 * damageBasicAttackNotify then applies damage while that timer is still cooling down.
 */
package kr.lorvelor.ppmain.battle.data.champion.mordekaiser;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.BattleActivity;
import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.controller.CooldownTimer;
import kr.lorvelor.ppmain.battle.view.spell.champion.ChampionSpellItem;

import app.spell.SpellAction;

import app.champion.SpellInfo;

public class MordekaiserMaceOfSpades extends SpellAction {
    private ChampionSpellItem spellItem;
    private ArrayList<Double> damageList;
    private float cost;
    private ArrayList<Double> costList;
    private ArrayList<Double> physicalRatioList;
    private ArrayList<Double> magicRatioList;
    private ArrayList<Double> multipleList;

    private float physicalRatio;
    private float magicRatio;
    private float multiple;

    private CooldownTimer cooldownTimer;

    /**
     * Counts hits since the last click; it is reset on every click, even when the cast is refused.
     */
    private int attackCnt;

    public MordekaiserMaceOfSpades(BattleActivity activity, ChampionStatsCalculator calculator, ChampionSpellItem spellItem) {
        this.spellItem = spellItem;
        setCalculator(calculator);

        SpellInfo spellInfo = spellItem.getChampionSpellInfo();

        setKey(spellInfo.getKey());

        damageList = spellInfo.getEffectList("e3");
        physicalRatioList = spellInfo.getEffectList("f1");
        magicRatioList = spellInfo.getEffectList("f2");
        multipleList = spellInfo.getEffectList("e9");
        costList = spellInfo.getEffectList("e10");

        getActionItemList().add(this);
    }

    @Override
    public void onClick() {
        attackCnt = 0;
        float currHp = getCalculator().getCurrHp();

        // The comparison is strict: a cost equal to current health is refused, and then neither
        // health nor the timer changes.
        if(getCost() < currHp) {
            getCalculator().minusHp(getCost());
            cooldownTimer = spellItem.startTimer();
        }
    }

    @Override
    public void damageBasicAttackNotify(boolean miss) {
        if(cooldownTimer != null && cooldownTimer.isCooldown()) {
            // Damage applies only during cooldown, for at most three hits, whatever the miss flag
            // says. For example, base 10, physical damage 100 at ratio 0.5 and magic damage 40 at
            // ratio 0.25 give 10 + 50 + 10 = 70. Hits 0 and 1 deal 70 each, and hit 2 deals 70 *
            // multiple, which is 140 with a multiple of 2.
            if(attackCnt < 3) {
                float damage = getValue() +
                        (getCalculator().getPhysicalDamage() * physicalRatio) +
                        (getCalculator().getMagicDamage() * magicRatio);

                if(attackCnt == 0 || attackCnt == 1) {
                    getCalculator().applyMagicDamageSpell(damage, false);
                }
                else {
                    getCalculator().applyMagicDamageSpell(damage * multiple, false);
                }
                ++attackCnt;
            }
        }
    }

    @Override
    public void refreshSpellLevel(int level) {
        // Level 0 zeroes every value, so a cast at that level costs nothing and every empowered
        // hit deals 0.
        if(level > 0) {
            setValue(getValue(damageList, level));
            setCost(getValue(costList, level));
            setPhysicalRatio(getValue(physicalRatioList, level));
            setMagicRatio(getValue(magicRatioList, level));
            setMultiple(getValue(multipleList, level));
        }
        else {
            setValue(0);
            setCost(0);
            setPhysicalRatio(0);
            setMagicRatio(0);
            setMultiple(0);
        }
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setPhysicalRatio(float physicalRatio) {
        this.physicalRatio = physicalRatio;
    }

    public void setMagicRatio(float magicRatio) {
        this.magicRatio = magicRatio;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }
}
