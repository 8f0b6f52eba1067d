/*
 * Deals a single keyed magic-damage hit when started. The hit is built from a flat value, a
 * magic-damage ratio, and a share of the opposing champion's max HP whose size can itself grow
 * with this champion's magic damage. refreshSpellLevel updates all per-level numbers together, and
 * the constructor resets them to zero. The effect sets and handles no duration; start computes and
 * sends the damage in one call.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class PercentHpMagicDamageEffect extends SpellEffect {

    private float ratio;
    private ArrayList<Double> valueList;
    private ArrayList<Double> ratioValues;

    private ArrayList<Double> percentHpDamageValues;
    /**
     * Whole percent of the opposing champion's max HP, scaled by 0.01 in start.
     */
    private float percentHpDamage;

    private ArrayList<Double> percentApRatioValues;
    /**
     * Multiplied by magic damage and added straight to the HP fraction, so it is used as a raw
     * fraction rather than a percent.
     */
    private float percentApRatio;

    private boolean ignoresResist;

    public PercentHpMagicDamageEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> apList, ArrayList<Double> percentHpDamageValues) {
        this(key,calculator,valueList,apList,percentHpDamageValues,false);
    }

    public PercentHpMagicDamageEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> apList, ArrayList<Double> percentHpDamageValues, boolean ignoresResist) {
        // The shorter forms pass no percent-AP ratio values.
        this(key,calculator,valueList,apList,percentHpDamageValues,null,ignoresResist);
    }

    public PercentHpMagicDamageEffect(String key, ChampionStatsCalculator calculator, ArrayList<Double> valueList, ArrayList<Double> apList, ArrayList<Double> percentHpDamageValues, ArrayList<Double> percentApRatioValues, boolean ignoresResist) {
        this.valueList = valueList;
        // The apList argument fills ratioValues, the plain magic-damage ratio.
        this.ratioValues = apList;
        this.percentHpDamageValues = percentHpDamageValues;
        this.percentApRatioValues = percentApRatioValues;

        this.ignoresResist = ignoresResist;

        setCalculator(calculator);
        setKey(key);
        refreshSpellLevel(0);
    }

    public float getPercentApRatio() {
        return percentApRatio;
    }

    public float getPercentHpDamage() {
        return percentHpDamage;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setRatio( getValue(ratioValues,level) );
            setValue( getValue(valueList,level) );
            setPercentHpDamage( getValue(percentHpDamageValues,level) );
            setPercentApRatio( getValue(percentApRatioValues,level) );
        }
        else {
            setRatio(0);
            setValue(0);
            setPercentHpDamage(0);
            setPercentApRatio(0);
        }
    }

    public void setPercentApRatio(float percentApRatio) {
        this.percentApRatio = percentApRatio;
    }

    public void setPercentHpDamage(float percentHpDamage) {
        this.percentHpDamage = percentHpDamage;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void start() {
        // Example: value 50, ratio 0.5 and 100 magic damage give 100. A 2000 max HP target with
        // percentHpDamage 4 and percentApRatio 0.0001 adds 2000 × (0.04 + 0.01) = 100, for 200 in
        // total.
        float finalDamage = getValue() + getCalculator().getMagicDamage() * getRatio() + getCalculator().getOtherCalculator().getMaxHp() * (getPercentHpDamage()*0.01f + getCalculator().getMagicDamage() * getPercentApRatio() );
        // Unlike MagicDamageEffect, this overload passes the key along with the damage.
        getCalculator().applyMagicDamageSpell(getKey(), finalDamage, ignoresResist);
    }
}
