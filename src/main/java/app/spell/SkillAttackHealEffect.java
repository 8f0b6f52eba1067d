/*
 * Heals the owning champion whenever it is notified of a damaging skill attack from the spell
 * named "SorakaQ". The heal's base and its magic-damage ratio are each blended between a low and a
 * high per-level value by the champion's current HP fraction. damageSkillAttackNotify does all the
 * work. The constructor zeros every value until a positive level is set.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class SkillAttackHealEffect extends SpellEffect {

    /**
     * The high values apply at full HP and the low values at zero HP; the two current-HP readings
     * in one heal use the same HP.
     */
    private float highBase;
    private float highRatio;
    private float lowBase;
    private float lowRatio;

    private ArrayList<Double> lowBaseValues;
    private ArrayList<Double> lowRatioValues;
    private ArrayList<Double> highBaseValues;
    private ArrayList<Double> highRatioValues;

    private float getHighBase() {
        return this.highBase;
    }
    private float getLowBase() {
        return this.lowBase;
    }

    private float getLowRatio() {
        return this.lowRatio;
    }

    public SkillAttackHealEffect(ChampionStatsCalculator calculator, ArrayList<Double> lowBaseValues, ArrayList<Double> lowRatioValues, ArrayList<Double> highBaseValues, ArrayList<Double> highRatioValues) {
        this.lowBaseValues = lowBaseValues;
        this.lowRatioValues = lowRatioValues;
        this.highBaseValues = highBaseValues;
        this.highRatioValues = highRatioValues;

        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    public float getHighRatio() {
        return this.highRatio;
    }

    //Goes from lowValue at zero HP to highValue at full HP.
    private float interpolateByHp(float lowValue, float highValue){
        // At 300 of 1000 HP the ratio is 0.3.
        float hpRatio = getCalculator().getCurrHp()/getCalculator().getMaxHp();
        // Example: low 20 and high 60 at a ratio of 0.3 give 20 + 40 × 0.3 = 32.
        float interpolated = lowValue + (highValue - lowValue)*hpRatio;
        return interpolated;
    }

    @Override
    public void refreshSpellLevel(int level) {
        if(level > 0) {
            setLowBase( getValue(lowBaseValues,level) );
            setLowRatio( getValue(lowRatioValues,level) );
            setHighBase( getValue(highBaseValues,level) );
            setHighRatio( getValue(highRatioValues,level) );
        }
        else {
            setLowBase(0);
            setLowRatio(0);
            setHighBase(0);
            setHighRatio(0);
        }
    }

    private void setHighBase(float base) {
        this.highBase = base;
    }
    private void setHighRatio(float ratio) {
        this.highRatio = ratio;
    }
    private void setLowBase(float base) {
        this.lowBase = base;
    }
    private void setLowRatio(float ratio) {
        this.lowRatio = ratio;
    }

    @Override
    public void damageSkillAttackNotify(String spellName) {
        // A lowBase of zero or less, as after a level-0 refresh, turns the heal off; the null
        // check keeps equals from being called on a null name.
        if( getLowBase() > 0 && spellName != null && spellName.equals("SorakaQ") ) {
            // Base and ratio are blended separately, then combined: at half HP, bases 40/80,
            // ratios 0.2/0.4 and 100 magic damage give 60 + 30 = 90.
            float healAmount = interpolateByHp(getLowBase(),getHighBase()) + getCalculator().getMagicDamage() * interpolateByHp(getLowRatio(),getHighRatio());
            getCalculator().plusHp(healAmount);
        }
    }
}
