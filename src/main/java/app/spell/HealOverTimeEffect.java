/*
 * Heals the owning champion through the calculator once when the effect starts and again each time
 * its duration is refreshed. refreshSpellLevel copies the per-level numbers out of the lists. The
 * constructor runs it with level 0, so every stored number starts at zero until a positive level
 * is set. Whether ratio values were supplied at construction picks the formula: either a
 * flat-plus-magic-ratio heal, optionally grown by missing HP and scaled by a percent, or a share
 * of max HP divided by the duration.
 */
package app.spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.battle.controller.ChampionStatsCalculator;
import kr.lorvelor.ppmain.battle.data.SpellEffect;

public class HealOverTimeEffect extends SpellEffect {

    /**
     * Current-level numbers, filled from the matching lists by refreshSpellLevel and used by
     * applyHeal.
     */
    private float regen;
    private float ratio;
    private float percent;

    private ArrayList<Double> durationValues;
    private ArrayList<Double> regenValues;
    private ArrayList<Double> ratioValues;
    private ArrayList<Double> percentValues;
    /**
     * When true, the ratio-based heal grows in proportion to the fraction of max HP that is
     * missing.
     */
    private boolean scalesWithMissingHp;

    public HealOverTimeEffect(ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> regenValues) {
        // Passes no ratio values, which sends applyHeal down the max-HP-share branch.
        this(calculator,durationValues,regenValues,null);
    }
    public HealOverTimeEffect(ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> regenValues, ArrayList<Double> ratioValues) {
        // Keeps the ratio branch but passes no percent values and no missing-HP scaling.
        this(calculator,durationValues,regenValues,ratioValues,null,false);
    }
    public HealOverTimeEffect(ChampionStatsCalculator calculator, ArrayList<Double> durationValues, ArrayList<Double> regenValues, ArrayList<Double> ratioValues, ArrayList<Double> percentValues, boolean scalesWithMissingHp) {
        this.durationValues = durationValues;
        this.regenValues = regenValues;
        this.ratioValues = ratioValues;
        this.percentValues = percentValues;
        this.scalesWithMissingHp = scalesWithMissingHp;

        setCalculator(calculator);
        refreshSpellLevel(0);
    }

    public float getPercent() {
        return this.percent;
    }
    public float getRatio() {
        return this.ratio;
    }
    public float getRegen() {
        return this.regen;
    }

    private void applyHeal() {
        if(ratioValues != null){
            // Example: regen 40, ratio 0.3 and 100 magic damage give a 70 heal.
            float regenHp = getRegen() + getCalculator().getMagicDamage() * getRatio();

            if(scalesWithMissingHp){
                // At 600 of 1000 HP the missing fraction is 0.4, so a 70 heal gains 28 and becomes
                // 98.
                regenHp += (getCalculator().getMaxHp() - getCalculator().getCurrHp())/getCalculator().getMaxHp()*regenHp;
            }

            if(percentValues!=null){
                // Percent is a whole number, so 50 halves the heal and 100 leaves it unchanged.
                regenHp *= getPercent()*0.01f;
            }

            getCalculator().plusHp( regenHp );
        }
        else {
            //without ratio values the regen is a share of max HP spread over the duration
            float regen = getCalculator().getMaxHp() * getRegen() / getDuriation();
            getCalculator().plusHp( regen );
        }
    }

    @Override
    public void refreshDuriation() {
        // Each duration refresh is one more heal tick on top of the one from start.
        applyHeal();
    }

    @Override
    public void refreshSpellLevel(int level) {
        // Levels of zero or below clear every value, the same state the constructor leaves.
        if(level > 0) {
            setRatio( getValue(ratioValues,level) );
            setRegen( getValue(regenValues,level) );
            setDuriation( getValue(durationValues,level) );
            setPercent( getValue(percentValues,level) );
        }
        else {
            setRatio(0);
            setRegen(0);
            setDuriation(0);
            setPercent(0);
        }
    }

    @Override
    public void start() {
        applyHeal();
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
    public void setRegen(float regen) {
        this.regen = regen;
    }
}
